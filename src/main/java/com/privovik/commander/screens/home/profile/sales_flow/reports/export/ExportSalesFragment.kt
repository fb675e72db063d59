/*
 * Shows a bottom sheet where the user enters an email and exports a sales report, with exports
 * still in progress listed above the input. List actions become ExportSales messages through
 * dispatch. The view model's state comes back through render, which rebuilds the title and every
 * list item with the functions in UiMapping. newInstance stores the ExportSalesArg as a fragment
 * argument, and getModules binds it into the dependency scope.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports.export

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider

import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentBottomSheetListBinding
import com.privovik.commander.screens.home.profile.sales_flow.reports.export.ExportSales.Msg.OnEmailChanged
import com.privovik.commander.screens.home.profile.sales_flow.reports.export.ExportSales.Msg.OnExportClicked
import com.privovik.commander.screens.home.profile.sales_flow.reports.export.ExportSales.Msg.OnShowReportsClicked
import com.privovik.commander.screens.home.profile.sales_flow.reports.salesReportItemDelegate
import com.privovik.commander.screens.home.profile.sales_flow.reports.salesReportLoadingItemDelegate
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.fragments.bottom_sheet.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.list.delegates.primaryButtonIndicatorItemDelegate
import com.privovik.squireui.list.delegates.secondaryButtonItemDelegate
import com.privovik.squireui.list.delegates.inputs.emailInputListItemDelegate

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

import kotlin.LazyThreadSafetyMode.NONE

class ExportSalesFragment : BottomSheetDialogFragment<
        ExportSales.State, ExportSales.Msg, ExportSales.Deps>(
    R.layout.fragment_bottom_sheet_list
) {
    // Init
    private val binding by viewBinding { FragmentBottomSheetListBinding.bind(content!!) }
    /**
     * Created lazily without synchronization. ViewModelProvider returns the same
     * ExportSalesViewModel instance for this fragment on later calls, so init runs once per view
     * model rather than once per view.
     */
    override val viewModel: ExportSalesViewModel by lazy(NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))
            .get(ExportSalesViewModel::class.java)
    }
    /**
     * newInstance must set this before getModules reads it. Otherwise there is no argument to
     * bind.
     */
    private var arg by fragmentArgument<ExportSalesArg>()

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            closeView.setOnClickListener { dismiss() }

            // Each delegate draws one item type produced by stateToExportStatusItems. The email
            // input, export button and secondary button callbacks send OnEmailChanged with the
            // typed text, OnExportClicked and OnShowReportsClicked.
            listView.addDelegates(
                salesReportItemDelegate(),
                salesReportLoadingItemDelegate(),
                emailInputListItemDelegate { _, text -> dispatch(OnEmailChanged(text)) },
                primaryButtonIndicatorItemDelegate { dispatch(OnExportClicked) },
                secondaryButtonItemDelegate { dispatch(OnShowReportsClicked) },
            )
        }
    }

    override fun initBehavior(
        behavior: SquireBottomSheetBehavior<FrameLayout>,
        container: ViewGroup,
    ) {
        super.initBehavior(behavior, container)

        // Uses one wrap-content appearance, so the sheet's height follows its list content.
        behavior.setSingleAppearance(WrapContentHeightBottomSheetAppearance)
    }

    /**
     * Each call replaces the title and the whole item list from the given state. Nothing from the
     * previous render is kept.
     */
    override fun render(state: ExportSales.State) {
        binding.run {
            title.text = stateToTitle(state).resolveAsString(requireContext())
            listView.setItems(stateToExportStatusItems(state))
        }
    }

    override fun getModules(): Array<Module> {
        return super.getModules() + module {
            // Binds the exact argument instance, so classes resolved from this scope can inject
            // ExportSalesArg.
            bind<ExportSalesArg>().toInstance(arg)
        }
    }

    companion object {
        /**
         * Use this rather than the bare constructor, so the argument is set before the fragment is
         * shown.
         */
        fun newInstance(arg: ExportSalesArg) = ExportSalesFragment().apply {
            this.arg = arg
        }
    }
}
