/*
 * Shows the details of one transaction item in a bottom sheet driven by a message and state loop.
 * newInstance stores the item id and transaction as fragment arguments, and getModules binds them
 * for injection so the ViewModel can be built from them. Clicks, dialog results and collapsing are
 * dispatched as messages. render turns each state into the title, the list items and the
 * visibility of the refund confirmation dialog.
 */
package com.privovik.commander.screens.register.details_flow.item

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.data.features.transactions.Transaction
import com.privovik.commander.databinding.FragmentBottomSheetListBinding
import com.privovik.commander.screens.register.details_flow.item.adapter.transactionSubItemTitleDelegate
import com.privovik.commander.screens.register.details_flow.item.data.TransactionItemDetailsMapper
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.fragments.delegates.confirmationDialogDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.resources.Text
import com.privovik.squireui.list.delegates.leftRightTextsItemDelegate
import com.privovik.squireui.list.delegates.secondaryButtonIndicatorDelegate
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class TransactionItemDetailsFragment :
  BottomSheetDialogFragment<TransactionItemDetails.State, TransactionItemDetails.Msg, TransactionItemDetails.Deps>(
    R.layout.fragment_bottom_sheet_list
  ) {

  /**
   * Both arguments must be set before getModules runs, because it reads them; newInstance does
   * this.
   */
  private var itemId: String by fragmentArgument()
  private var transaction: Transaction by fragmentArgument()

  /**
   * ViewModelProvider keeps one instance per fragment, so the same ViewModel outlives
   * configuration changes.
   */
  override val viewModel: TransactionItemDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, ViewModelFactory(scope, this))
      .get(TransactionItemDetailsViewModel::class.java)
  }

  /**
   * content must be non-null when binding is first read, otherwise the non-null assertion throws.
   */
  private val binding by viewBinding { FragmentBottomSheetListBinding.bind(content!!) }

  /**
   * Confirming dispatches OnRefundConfirmed, and the trailing lambda dispatches
   * OnRefundDialogClosed.
   */
  private val confirmationDialog by confirmationDialogDelegate(
    { content!! },
    Text.ResText(R.string.transaction_refund_confirmation),
    Text.ResText(R.string.yes),
    Text.ResText(R.string.cancel),
    { dispatch(TransactionItemDetails.Msg.OnRefundConfirmed) }
  ) {
    dispatch(TransactionItemDetails.Msg.OnRefundDialogClosed)
  }

  override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.apply {
      // The close button dismisses the sheet directly and sends no message.
      closeView.setOnClickListener { dismiss() }

      listView.addDelegates(
        transactionSubItemTitleDelegate(),
        leftRightTextsItemDelegate(),
        secondaryButtonIndicatorDelegate {
          dispatch(TransactionItemDetails.Msg.OnRefundClicked)
        }
      )
    }
  }

  override fun render(state: TransactionItemDetails.State) {
    // Visibility follows the state, so the dialog stays shown for as long as the state flag is
    // true.
    confirmationDialog.isVisible = state.isShowingRefundConfirmationDialog

    binding.title.text = state.title.resolveAsString(requireContext())

    binding.listView.setItems(TransactionItemDetailsMapper.mapToItems(state))
  }

  /**
   * Collapsing the sheet is handled the same way as back navigation.
   */
  override fun onDialogCollapsed() {
    dispatch(TransactionItemDetails.Msg.OnBackClicked)
  }

  /**
   * The String binding has no qualifier, so any String injected from this scope receives itemId.
   */
  override fun getModules(): Array<Module> = super.getModules() + module {
    bind<String>().toInstance(itemId)
    bind<Transaction>().toInstance(transaction)
  }

  companion object {

    fun newInstance(
      itemId: String,
      transaction: Transaction
    ) = TransactionItemDetailsFragment().apply {
      this.itemId = itemId
      this.transaction = transaction
    }

  }
}
