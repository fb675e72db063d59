/*
 * Connects a fragment's SquireSearchView to a SearchViewModel in both directions. Each time the
 * fragment creates a view, the delegate re-subscribes to the view model's state to render the
 * search view. It also wires list item clicks, overlay clicks, debounced query text and
 * active-state changes into messages dispatched to the view model. Setup waits for the view
 * lifecycle because both the state observer and the flow collectors are bound to it and end when
 * that view is destroyed.
 */
package com.privovik.commander.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.privovik.commander.screens.search.Search
import com.privovik.commander.screens.search.SearchViewModel
import com.privovik.commander.screens.search.adapter.searchAppointmentItemDelegate
import com.privovik.commander.screens.search.adapter.searchClientItemDelegate
import com.privovik.commander.screens.search.adapter.searchRecentTextItemDelegate
import com.privovik.commander.screens.search.adapter.searchSectionItemDelegate
import com.privovik.commander.screens.search.adapter.searchServiceItemDelegate
import com.privovik.commander.screens.search.adapter.searchShowAllResultsItemDelegate
import com.privovik.commander.screens.search.adapter.searchSimpleSectionItemDelegate
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.squireui.list.delegates.iconTextErrorItemDelegate
import com.privovik.squireui.list.delegates.loadingItemDelegate
import com.privovik.squireui.widgets.search.SquireSearchView
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FragmentSearchDelegate(
    private val fragment: EffektFragment<*, *, *>,
    private val squireSearchViewProvider: () -> SquireSearchView
) {
    /**
     * Created on first access with the fragment as ViewModelStoreOwner, so the same instance
     * outlives view recreation; NONE means no synchronization, so access it from the main thread
     * only.
     */
    private val searchViewModel by lazy(NONE) {
        ViewModelProvider(
            fragment,
            ViewModelFactory(fragment.scope, fragment)
        )[SearchViewModel::class.java]
    }

    init {
        // Sets up the search view each time the fragment's view is created
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Kept in a field so onDestroy can remove the very instance passed to observeForever;
            // null emissions, sent when a view is destroyed, are ignored.
            val viewLifecycleOwnerLiveDataObserver = Observer<LifecycleOwner?> { viewLifecycleOwner ->
                viewLifecycleOwner ?: return@Observer
                viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    // Runs once per new view lifecycle, and is replayed if that lifecycle has
                    // already reached CREATED when this observer is added.
                    override fun onCreate(owner: LifecycleOwner) {
                        subscribeToViewModel()
                        squireSearchViewProvider().init()
                    }
                })
            }

            override fun onCreate(owner: LifecycleOwner) {
                // observeForever is paired with removal in onDestroy, so the observer lives
                // exactly as long as the fragment.
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerLiveDataObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerLiveDataObserver)
            }
        })
    }

    private fun subscribeToViewModel() {
        // Bound to the current view lifecycle, so a recreated view gets a fresh observer and
        // LiveData redelivers the latest state to it.
        searchViewModel.state.observe(fragment.viewLifecycleOwner) { state ->
            renderSearchState(state)
        }
        // Called after the state observer is attached, once per created view.
        searchViewModel.onCreated()
    }

    private fun SquireSearchView.init() {
        with(searchRecyclerView) {
            itemAnimator = null
            // Every result, recent-text and show-all row maps to the same OnItemClicked message;
            // only the simple section's callback clears recent searches.
            addDelegates(
                searchClientItemDelegate {
                    dispatchSearchMsg(Search.Msg.OnItemClicked(it))
                },
                searchServiceItemDelegate {
                    dispatchSearchMsg(Search.Msg.OnItemClicked(it))
                },
                searchAppointmentItemDelegate {
                    dispatchSearchMsg(Search.Msg.OnItemClicked(it))
                },
                searchRecentTextItemDelegate {
                    dispatchSearchMsg(Search.Msg.OnItemClicked(it))
                },
                searchShowAllResultsItemDelegate {
                    dispatchSearchMsg(Search.Msg.OnItemClicked(it))
                },

                loadingItemDelegate(),
                iconTextErrorItemDelegate(),
                searchSectionItemDelegate(),
                searchSimpleSectionItemDelegate {
                    dispatchSearchMsg(Search.Msg.ClearRecentSearches)
                }
            )
        }

        shadowOverlay.setOnClickListener {
            dispatchSearchMsg(Search.Msg.OnOverlayClicked)
        }

        // drop(1) skips the first emission, which the flow sends on subscription
        squireSearchInput
            .textChangesAsFlow
            .drop(1)
            .debounce(400)
            .onEach { text -> dispatchSearchMsg(Search.Msg.QueryUpdated(text?.toString() ?: "")) }
            .launchIn(fragment.viewLifecycleOwner.lifecycleScope)

        // Skips the value present at collection and repeated states, so only real transitions
        // dispatch, reduced to active or not active.
        stateFlow
            .drop(1)
            .distinctUntilChanged()
            .onEach { state ->
                dispatchSearchMsg(Search.Msg.OnSearchActiveChanged(state is SquireSearchView.State.Active))
            }
            .launchIn(fragment.viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Consumes the back press only while search is active; returns false when no state has been
     * emitted yet.
     */
    fun onBackButtonPressed(): Boolean = if (searchViewModel.state.value?.searchActive == true) {
        searchViewModel.dispatch(Search.Msg.OnBackClicked)
        true
    } else {
        false
    }

    private fun dispatchSearchMsg(msg: Search.Msg) {
        searchViewModel dispatch msg
    }

    private fun renderSearchState(state: Search.State) {
        // The provider is called on every render, so it must return the search view of the current
        // fragment view.
        squireSearchViewProvider().populate(
            isActive = state.searchActive,
            showLoading = state.showGenericLoading,
            items = state.items,
            queryText = state.updateQueryInUiEvent?.getContentIfNotHandled(),
        )
    }
}

/**
 * The provider is a lambda rather than a view because the view is replaced on each recreation.
 */
fun EffektFragment<*, *, *>.searchDelegate(squireSearchViewProvider: () -> SquireSearchView) =
    FragmentSearchDelegate(this, squireSearchViewProvider)
