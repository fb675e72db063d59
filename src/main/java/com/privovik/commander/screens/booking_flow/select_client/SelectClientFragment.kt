/*
 * Shows the client-picking step of a booking flow: a nested client list goes into the list
 * container, with a search view and a floating add button beside it. Add-button and cross clicks
 * become SelectClient messages sent to SelectClientViewModel. render ignores the state, so changes
 * on screen come from the nested fragments and messages, not from this class. getModules adds
 * SelectClientModule and a customer-only SearchModule, which lets the nested list and search
 * report to this screen's view model.
 */
package com.privovik.commander.screens.booking_flow.select_client

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.base.FragmentSearchDelegate
import com.privovik.commander.base.searchDelegate
import com.privovik.commander.databinding.FragmentBookingSelectClientBinding
import com.privovik.commander.screens.booking_flow.select_client.list.BookingClientsListFragment
import com.privovik.commander.screens.search.Search
import com.privovik.commander.screens.search.SearchModule
import com.privovik.common.doOnApplyWindowInsets
import com.privovik.common.presentation.fragments.CrossButtonCollapsingFragment
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.databinding.HeaderSimpleToolbarBinding
import toothpick.config.Module

class SelectClientFragment :
    CrossButtonCollapsingFragment<SelectClient.State, SelectClient.Msg, SelectClient.Deps>(
        contentRes = R.layout.fragment_booking_select_client,
        headerRes = R.layout.header_simple_toolbar
    ) {

    /**
     * Built on first access. SelectClientModule's providers read this property too, so injection
     * can be what creates it.
     */
    override val viewModel: SelectClientViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(SelectClientViewModel::class.java)
    }

    /**
     * content is only set once the view exists, so touching binding before onViewCreated fails
     * with a NullPointerException.
     */
    private val binding: FragmentBookingSelectClientBinding by viewBinding {
        FragmentBookingSelectClientBinding.bind(content!!)
    }
    private val headerBinding: HeaderSimpleToolbarBinding by viewBinding {
        HeaderSimpleToolbarBinding.bind(header!!)
    }

    /**
     * The lambda delays reading binding.searchView, because the view does not exist yet when this
     * field is initialised.
     */
    private val fragmentSearchDelegate: FragmentSearchDelegate =
            searchDelegate { binding.searchView }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerBinding.toolbar.title = getString(R.string.select_a_client)
        binding.fab.apply {
            setOnClickListener { dispatch(SelectClient.Msg.OnAddClientClicked()) }

            // Keeps the add button above the system bars: for example, a 48px bottom inset plus a
            // 16px grid_2 gives a 64px bottom margin.
            doOnApplyWindowInsets { _, windowInsets, _ ->
                val mlp = layoutParams as ViewGroup.MarginLayoutParams
                mlp.bottomMargin = resources.getDimensionPixelSize(R.dimen.grid_2) +
                        windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                // Assigning layoutParams again makes the changed margin take effect in layout.
                layoutParams = mlp
                // Returns the insets unchanged, so they are not consumed for other views.
                windowInsets
            }
        }
    }

    override fun getNestedFragments(): Map<Class<out EffektFragment<*, *, *>>, ViewGroup> = mapOf(
        BookingClientsListFragment::class.java to binding.listContainer
    )

    /**
     * Keeps the parent modules and appends this screen's listener bindings and a search limited to
     * local customer results.
     */
    override fun getModules(): Array<Module> = super.getModules() + arrayOf<Module>(
        SelectClientModule(this),
        SearchModule(Search.SearchArgs(
            globalSearch = false,
            searchTypes = listOf(Search.SearchType.CUSTOMER)
        ))
    )

    override fun onCrossClicked() {
        dispatch(SelectClient.Msg.OnBackClicked)
    }

    override fun render(state: SelectClient.State) {

    }

}
