/*
 * Shows the breakdown as a bottom-sheet list. newInstance stores the breakdown as a fragment
 * argument, and getModules binds it into the DI scope so SalesBreakdownViewModel receives it
 * through Deps. render turns each State into list items. Collapsing the sheet dispatches
 * OnBackClicked, which exits through the router, while the close view only dismisses the dialog.
 */
package com.privovik.commander.screens.home.profile.sales_flow.breakdown

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentBottomSheetListBinding
import com.privovik.commander.screens.home.profile.sales_flow.breakdown.SalesBreakdown.Deps
import com.privovik.commander.screens.home.profile.sales_flow.breakdown.SalesBreakdown.Msg
import com.privovik.commander.screens.home.profile.sales_flow.breakdown.SalesBreakdown.State
import com.privovik.commander.screens.home.profile.sales_flow.sales.items.salesReportItemDelegate
import com.privovik.commander.screens.home.profile.sales_flow.sales.items.salesReportTotalItemDelegate
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding

import toothpick.config.Module
import toothpick.ktp.binding.module

class SalesBreakdownFragment : BottomSheetDialogFragment<State, Msg, Deps>(
    R.layout.fragment_bottom_sheet_list) {

  /**
   * NONE skips synchronization, so the lazy value relies on single-thread access. The factory
   * builds the view model from this fragment's scope.
   */
  override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, ViewModelFactory(scope, this)).get(SalesBreakdownViewModel::class.java)
  }

  /**
   * content is force-unwrapped, so binding must not be read before the sheet's content view
   * exists.
   */
  private val binding by viewBinding { FragmentBottomSheetListBinding.bind(content!!) }

  private var breakdown by fragmentArgument<TotalCollectedBreakdown>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.listView.addDelegates(
        salesReportItemDelegate(),
        salesReportTotalItemDelegate()
    )
    binding.title.setText("Total collected breakdown")
    binding.closeView.setOnClickListener { dismiss() }
  }

  override fun getViewsToApplyBottomInset(): List<View> {
    return listOf(binding.root)
  }

  override fun render(state: State) {
    binding.listView.setItems(stateToItems(state))
  }

  /**
   * Appends a binding for the stored argument to the parent's modules so Deps can be resolved.
   * breakdown must already have been set through newInstance.
   */
  override fun getModules(): Array<Module> {
    return super.getModules() + module {
      bind(TotalCollectedBreakdown::class.java).toInstance(breakdown)
    }
  }

  override fun onDialogCollapsed() {
    dispatch(Msg.OnBackClicked)
  }

  companion object {
    fun newInstance(breakdown: TotalCollectedBreakdown): SalesBreakdownFragment {
      return SalesBreakdownFragment().apply {
        this.breakdown = breakdown
      }
    }
  }
}
