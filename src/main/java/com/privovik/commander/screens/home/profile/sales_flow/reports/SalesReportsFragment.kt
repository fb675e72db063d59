/*
 * Shows the sales reports list on a collapsing screen with a titled header and a cross button. The
 * view model's state reaches render, which turns it into rows through stateToItems and switches
 * between the list and a retry-on-error view. The cross and retry taps go back to the view model
 * as messages through dispatch. onViewCreated sets the header title and registers the delegates
 * for the report and loading rows.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentSalesReportsBinding
import com.privovik.commander.screens.home.profile.sales_flow.reports.SalesReports.Deps
import com.privovik.commander.screens.home.profile.sales_flow.reports.SalesReports.Msg
import com.privovik.commander.screens.home.profile.sales_flow.reports.SalesReports.State
import com.privovik.common.presentation.fragments.CrossButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.retryOnErrorDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.databinding.HeaderCollapsingTitleTitle1Binding
import kotlin.LazyThreadSafetyMode.NONE

class SalesReportsFragment : CrossButtonCollapsingFragment<State, Msg, Deps>(
    R.layout.fragment_sales_reports, R.layout.header_collapsing_title_title1,
) {

    // Bound to the collapsing fragment's content view, not the fragment root
    private val binding: FragmentSalesReportsBinding by viewBinding {
        FragmentSalesReportsBinding.bind(content!!)
    }

    private val headerBinding: HeaderCollapsingTitleTitle1Binding by viewBinding {
        // Bound to the header view, not the fragment root; the non-null assertion throws if this
        // is read while no header view exists.
        HeaderCollapsingTitleTitle1Binding.bind(header!!)
    }

    /**
     * ViewModelProvider keeps one instance per fragment store across configuration changes, and
     * the lazy NONE mode skips locking on first access.
     */
    override val viewModel: SalesReportsViewModel by lazy(NONE) {
        ViewModelProvider(
            this,
            ViewModelFactory(scope, this)
        ).get(SalesReportsViewModel::class.java)
    }

    /**
     * The retry view is placed in contentContainer, and a tap sends OnRetryClicked.
     */
    private val retryOnError by retryOnErrorDelegate(
        { contentContainer!! }
    ) { dispatch(Msg.OnRetryClicked) }

    /**
     * Only the list root gets the bottom inset.
     */
    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerBinding.title.text = getString(R.string.reports_title)
        binding.root.addDelegates(
            salesReportItemDelegate(),
            salesReportLoadingItemDelegate()
        )
    }

    override fun onCrossClicked() {
        dispatch(Msg.OnBackClicked)
    }

    /**
     * Items are set even in the error state; the list is just hidden while the retry view shows.
     */
    override fun render(state: State) {
        binding.root.setItems(stateToItems(state))
        binding.root.isVisible = !state.isError
        retryOnError.isVisible = state.isError
    }
}
