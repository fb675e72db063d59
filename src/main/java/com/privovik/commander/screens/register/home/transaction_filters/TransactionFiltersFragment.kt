/*
 * Shows a bottom sheet that lists every transaction filter as a checkable row, with apply and
 * clear buttons beneath. The filters already active arrive through newInstance, are kept in
 * activeFilters and are bound as the Set instance in getModules. The view model comes from a
 * ViewModelFactory built on the fragment's scope. Clicks on rows and buttons dispatch
 * OnFilterClicked, OnSaveClicked or OnClearClicked. render rebuilds the whole list from each State
 * through stateToItems.
 */
package com.privovik.commander.screens.register.home.transaction_filters

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentBottomSheetListBinding
import com.privovik.commander.screens.register.home.transaction_filters.TransactionFilters.Deps
import com.privovik.commander.screens.register.home.transaction_filters.TransactionFilters.Filter
import com.privovik.commander.screens.register.home.transaction_filters.TransactionFilters.Msg
import com.privovik.commander.screens.register.home.transaction_filters.TransactionFilters.Msg.OnClearClicked
import com.privovik.commander.screens.register.home.transaction_filters.TransactionFilters.Msg.OnFilterClicked
import com.privovik.commander.screens.register.home.transaction_filters.TransactionFilters.Msg.OnSaveClicked
import com.privovik.commander.screens.register.home.transaction_filters.TransactionFilters.State
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.fragments.bottom_sheet.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.list.delegates.primaryButtonItemDelegate
import com.privovik.squireui.list.delegates.secondaryButtonItemDelegate
import toothpick.config.Module
import toothpick.ktp.binding.module

class TransactionFiltersFragment :
  BottomSheetDialogFragment<State, Msg, Deps>(R.layout.fragment_bottom_sheet_list) {

  /**
   * Only newInstance sets this, and getModules reads it, so it must be assigned before the modules
   * are built.
   */
  private var activeFilters by fragmentArgument<Set<Filter>>()

  /**
   * Binds to the sheet's content view, not its root. The !! throws if content is null when the
   * binding is first used.
   */
  private val binding by viewBinding { FragmentBottomSheetListBinding.bind(it.content!!) }

  /**
   * NONE skips locking, so the view model must first be read on a single thread. ViewModelProvider
   * keeps one instance per fragment store.
   */
  override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, ViewModelFactory(scope, this))
      .get(TransactionFiltersViewModel::class.java)
  }

  override fun getViewsToApplyBottomInset() = listOf<View>(binding.root)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.closeView.setOnClickListener {
      dismiss()
    }
    binding.title.setText(R.string.transactions_filter_title)

    binding.listView.addDelegates(
      transactionFilterListItemDelegate { dispatch(OnFilterClicked(it)) },
      primaryButtonItemDelegate { dispatch(OnSaveClicked) },
      secondaryButtonItemDelegate { dispatch(OnClearClicked) }
    )
  }

  override fun getModules(): Array<Module> {
      return super.getModules() + module {
        // Set::class.java is the erased raw type, so this binding answers any request for Set, not
        // only Set<Filter>.
        bind(Set::class.java).toInstance(activeFilters)
      }
    }

  override fun render(state: State) {
    binding.listView.setItems(stateToItems(state))
  }

  override fun initBehavior(
    behavior: SquireBottomSheetBehavior<FrameLayout>,
    container: ViewGroup
  ) {
    super.initBehavior(behavior, container)
    // A single wrap-content appearance sizes the sheet to the height of the list.
    behavior.setSingleAppearance(WrapContentHeightBottomSheetAppearance)
  }

  companion object {
    /**
     * The given set becomes activeFilters before any lifecycle callback of the new fragment runs.
     */
    fun newInstance(activeFilters: Set<Filter>): TransactionFiltersFragment {
      return TransactionFiltersFragment().apply {
        this.activeFilters = activeFilters
      }
    }
  }
}
