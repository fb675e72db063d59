/*
 * Shows the Register screen by turning view events into messages for RegisterHomeViewModel and
 * redrawing the header, date picker, refresh spinner, error view and transaction list from each
 * state passed to render. Toolbar taps, row taps, retry, the filter menu item and swipe-to-refresh
 * each dispatch one Msg, and RegisterHome.update decides how the state changes. Bindings are
 * created lazily from the base class's content and header views, whose !! requires them to exist
 * on first access, so listeners are wired in onViewCreated after super.
 */
package com.privovik.commander.screens.register.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentRegisterHomeBinding
import com.privovik.commander.databinding.HeaderRegisterHomeBinding
import com.privovik.commander.screens.reader.statusbar.ReaderStatusBarFragment
import com.privovik.commander.screens.register.home.RegisterHome.Msg
import com.privovik.commander.screens.register.home.transactions_date_picker.TransactionsDatePickerFragment
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.SwipeRefreshFragment
import com.privovik.common.presentation.fragments.delegates.retryOnErrorDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.resources.Text

/**
 * The chevron rotation time in milliseconds, since ViewPropertyAnimator.setDuration takes
 * milliseconds.
 */
private const val EXPANDING_DURATION: Long = 200

/**
 * The Register tab: the day's (or the picked range's) transactions under a title that opens the
 * date picker, with the reader's status bar and a menu item for the filters.
 */
class RegisterHomeFragment : SwipeRefreshFragment<RegisterHome.State, RegisterHome.Msg, RegisterHome.Deps>(
    R.layout.fragment_register_home,
    R.layout.header_register_home,
    RegisterHomeFragmentAppearance
) {

    private val binding: FragmentRegisterHomeBinding by viewBinding { FragmentRegisterHomeBinding.bind(content!!) }
    private val headerBinding: HeaderRegisterHomeBinding by viewBinding { HeaderRegisterHomeBinding.bind(header!!) }

    /**
     * Error view rooted at transactionsContainer; tapping its retry control dispatches
     * OnRetryClicked.
     */
    private val retryOnError by retryOnErrorDelegate(rootProvider = { binding.transactionsContainer }) {
        dispatch(Msg.OnRetryClicked)
    }

    /**
     * ViewModelProvider keyed on this fragment returns the same view model across configuration
     * changes; NONE skips locking for main-thread access.
     */
    override val viewModel: RegisterHomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[RegisterHomeViewModel::class.java]
    }

    /**
     * Nested screens and their containers; the date picker's container is shown or hidden by
     * render.
     */
    override fun getNestedFragments(): Map<Class<out EffektFragment<*, *, *>>, ViewGroup> = mapOf(
        TransactionsDatePickerFragment::class.java to binding.datePickerContainer,
        ReaderStatusBarFragment::class.java to binding.readerStatusBarContainer
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // swipeToRefresh is nullable, so no listener is set when it is absent.
        swipeToRefresh?.setOnRefreshListener { dispatch(Msg.OnRefresh) }
        headerBinding.toolbar.setOnClickListener { dispatch(Msg.OnDatePickerClicked) }
        binding.transactions.addDelegates(
            transactionItemDelegate { dispatch(Msg.OnTransactionClicked(it)) },
            transactionLoadingListItemDelegate()
        )
        // A single menu entry that opens the transaction filters.
        menuItems = listOf(MenuItem.Title(Text.ResText(R.string.transactions_filter_title)) {
            dispatch(Msg.OnMenuFilterClicked)
        })
    }

    override fun render(state: RegisterHome.State) {
        // The title comes from the state, for example a single day or a picked range, resolved
        // against this context.
        headerBinding.toolbar.title = stateToTitle(state).resolve(requireContext())
        // Rotates to 180 degrees when expanded and back to 0 when collapsed; re-rendering with the
        // same flag animates to the same angle, so nothing visibly moves.
        headerBinding.toolbarChevron.animate()
            .rotation(if (state.isDatePickerExpanded) 180f else 0f)
            .setDuration(EXPANDING_DURATION)
        binding.datePickerContainer.isVisible = state.isDatePickerExpanded
        swipeToRefresh?.isRefreshing = state.screenState.isRefreshing()
        // The retry view and the list are never visible together: an error shows only retry, any
        // other state shows only the list.
        retryOnError.isVisible = state.screenState.isError()
        binding.transactions.isVisible = !state.screenState.isError()
        // Items are replaced on every render, even while an error hides the list.
        binding.transactions.setItems(stateToItems(state))
    }

    companion object {
        fun newInstance() = RegisterHomeFragment()
    }
}
