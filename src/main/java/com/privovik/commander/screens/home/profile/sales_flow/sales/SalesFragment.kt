/*
 * Shows the sales report screen: header controls and list item delegates turn taps into Sales.Msg
 * values through dispatch, and render redraws the list, the retry view and the export marker from
 * each Sales.State. Wiring happens once in onViewCreated, and render then reads the same bindings
 * for every new state.
 */
package com.privovik.commander.screens.home.profile.sales_flow.sales

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import com.privovik.common.presentation.fragments.CrossButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.FragmentRetryOnErrorDelegate
import com.privovik.common.presentation.fragments.delegates.retryOnErrorDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentListBinding
import com.privovik.commander.databinding.HeaderSalesBinding
import com.privovik.commander.screens.home.profile.sales_flow.sales.items.salesReportExtendedItemDelegate
import com.privovik.commander.screens.home.profile.sales_flow.sales.items.salesReportItemDelegate
import com.privovik.commander.screens.home.profile.sales_flow.sales.items.salesReportTotalCollectedItemDelegate
import com.privovik.commander.screens.home.profile.sales_flow.sales.items.salesReportTotalItemDelegate
import com.privovik.squireui.list.delegates.allCapsTitleItemDelegate

class SalesFragment :
    CrossButtonCollapsingFragment<Sales.State, Sales.Msg, Sales.Deps>(R.layout.fragment_list, R.layout.header_sales) {

    /**
     * Both bindings force-unwrap header and content, so reading them before those views are
     * inflated throws.
     */
    private val headerBinding: HeaderSalesBinding by viewBinding { HeaderSalesBinding.bind(header!!) }
    private val binding: FragmentListBinding by viewBinding { FragmentListBinding.bind(content!!) }

    /**
     * The retry view is attached to contentContainer, and its callback sends OnRetryClicked.
     */
    private val retryOnError: FragmentRetryOnErrorDelegate by retryOnErrorDelegate(
        rootProvider = { contentContainer!! },
    ) {
        dispatch(Sales.Msg.OnRetryClicked)
    }

    /**
     * Loaded on first use, which happens in render while the fragment is attached, since
     * requireContext throws otherwise.
     */
    private val reportExportedDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_report_exported_dot)
    }

    override val viewModel: SalesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get()
    }

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(headerBinding) {
            exportBtn.setOnClickListener { dispatch(Sales.Msg.OnExportClicked) }

            // Switcher indices map in order to today, week and custom reports; any other index
            // matches no branch and dispatches nothing.
            periodSwitcher.onSwitched = {
                when (it) {
                    0 -> dispatch(Sales.Msg.OnTodayReportSelected)
                    1 -> dispatch(Sales.Msg.OnWeekReportSelected)
                    2 -> dispatch(Sales.Msg.OnCustomReportSelected)
                }
            }
        }

        // These delegates cover the item kinds stateToItems produces; only the total-collected row
        // has a tap action, which asks for the breakdown.
        binding.root.addDelegates(
            allCapsTitleItemDelegate(),
            salesReportTotalItemDelegate(),
            salesReportExtendedItemDelegate(),
            salesReportItemDelegate(),
            salesReportTotalCollectedItemDelegate {
                dispatch(Sales.Msg.OnTotalBreakdownClicked)
            },
        )
    }

    override fun render(state: Sales.State) {
        with(binding) {
            // The whole item list is rebuilt from state on every render, even while an error hides
            // it.
            root.setItems(state.stateToItems())

            root.isVisible = !state.isError
        }

        // The list and the retry view are toggled from the same flag, so exactly one of them is
        // visible.
        retryOnError.isVisible = state.isError

        // A dot overlays the export button once the report is exported and is cleared otherwise.
        headerBinding.exportBtn.foreground =
            if (state.isReportExported) reportExportedDrawable
            else null
    }

    override fun onCrossClicked() = dispatch(Sales.Msg.OnBackClicked)

}
