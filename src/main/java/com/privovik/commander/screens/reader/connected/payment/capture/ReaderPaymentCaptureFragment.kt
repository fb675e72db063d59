/*
 * Shows the progress, success or failure of capturing a reader payment by toggling views from the
 * view model's state. The order data, payment id and sale arrive as fragment arguments set by
 * newInstance. getModules binds them into the injection scope so the view model's Deps can receive
 * them. The view model is created lazily through a factory built from that scope.
 */
package com.privovik.commander.screens.reader.connected.payment.capture

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.commander.databinding.FragmentChargeProcessingBinding
import com.privovik.commander.screens.reader.connected.payment.capture.ReaderPaymentCapture.Deps
import com.privovik.commander.screens.reader.connected.payment.capture.ReaderPaymentCapture.Msg
import com.privovik.commander.screens.reader.connected.payment.capture.ReaderPaymentCapture.State
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import kotlin.LazyThreadSafetyMode
import toothpick.ktp.binding.module

class ReaderPaymentCaptureFragment :
  EffektFragment<State, Msg, Deps>(R.layout.fragment_charge_processing) {

  private var orderData by fragmentArgument<OrderData>()
  private var paymentId by fragmentArgument<String>()
  private var sale by fragmentArgument<Sale>()

  override val transactionAnimation: FragmentAnimation = FragmentAnimation.Fading

  override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, ViewModelFactory(scope, this))[ReaderPaymentCaptureViewModel::class.java]
  }

  private val binding by viewBinding { FragmentChargeProcessingBinding.bind(requireView()) }

  override fun render(state: State) {
    binding.run {
      // Each flag is recomputed on every render, so moving from Progress to Success hides progress
      // and shows success in one pass.
      failure.isVisible = state is State.Failure
      success.isVisible = state is State.Success
      progress.isVisible = state is State.Progress
    }
  }

  // Exposes the fragment arguments to the screen's scope
  override fun getModules() = super.getModules() + module {
    bind(OrderData::class.java).toInstance(orderData)
    // This binding is unnamed, so any plain String injected from this scope resolves to the
    // payment id.
    bind(String::class.java).toInstance(paymentId)
    bind(Sale::class.java).toInstance(sale)
  }

  companion object {
    /**
     * All three arguments are set here before the fragment is used, because getModules reads each
     * of them when building the scope.
     */
    fun newInstance(paymentId: String, orderData: OrderData, sale: Sale) =
      ReaderPaymentCaptureFragment().apply {
        this.orderData = orderData
        this.paymentId = paymentId
        this.sale = sale
      }

  }
}
