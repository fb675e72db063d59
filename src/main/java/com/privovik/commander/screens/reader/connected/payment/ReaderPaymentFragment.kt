/*
 * Shows the reader payment bottom sheet for one order. The order data arrives as a fragment
 * argument and is bound into this fragment's DI module. render maps the ReaderPayment state onto
 * the loader, title and subtitle. Closing or collapsing the sheet dispatches OnDialogCollapsed.
 */
package com.privovik.commander.screens.reader.connected.payment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.databinding.FragmentReaderPaymentBinding
import com.privovik.common.Money
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding

import kotlin.LazyThreadSafetyMode

import toothpick.config.Module
import toothpick.ktp.binding.module

class ReaderPaymentFragment : BottomSheetDialogFragment<ReaderPayment.State, ReaderPayment.Msg, ReaderPayment.Deps>(R.layout.fragment_reader_payment) {

  /**
   * content is force-unwrapped, so binding may only be read once the sheet's content view exists.
   */
  private val binding by viewBinding { FragmentReaderPaymentBinding.bind(content!!) }

  override val viewModel: ReaderPaymentViewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, ViewModelFactory(scope, this))[ReaderPaymentViewModel::class.java]
  }

  private var orderData by fragmentArgument<OrderData>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.close.setOnClickListener { dispatch(ReaderPayment.Msg.OnDialogCollapsed) }
  }

  override fun onDialogCollapsed() { dispatch(ReaderPayment.Msg.OnDialogCollapsed) }

  override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

  /**
   * Depends on newInstance having set orderData before the modules are built.
   */
  override fun getModules(): Array<Module> =
    super.getModules() + module {
      bind(OrderData::class.java).toInstance(orderData)
    }

  override fun render(state: ReaderPayment.State) {
    // A payment id marks a finished payment, so the sheet closes and the other view updates are
    // skipped.
    if (state.paymentId != null) {
      dismiss()
      return
    }
    binding.loader.visibility = if (state.isProcessing) View.VISIBLE else View.GONE
    binding.readerPayOn.visibility = if (!state.isProcessing) View.VISIBLE else View.GONE
    // Processing with no message shows preparing. Idle with a message shows that message. Any
    // other pair, such as processing with a message, shows processing.
    binding.title.text =
      if (state.isProcessing && state.readerMessage == null)
        getString(R.string.preparing)
      else if (!state.isProcessing && state.readerMessage != null)
        state.readerMessage.resolveAsString(requireContext())
      else
        getString(R.string.processing)
    // Shows please wait until the sale arrives, then the sale total in the common money format.
    binding.subtitle.text =
      if (state.sale == null) getString(R.string.please_wait)
      else getString(R.string.tipping_barber_total, state.sale.costs.total.formatWith(Money.commonMoneyFormat()))
  }

  companion object {
    fun newInstance(orderData: OrderData): ReaderPaymentFragment = ReaderPaymentFragment().apply {
      this.orderData = orderData
    }
  }

}
