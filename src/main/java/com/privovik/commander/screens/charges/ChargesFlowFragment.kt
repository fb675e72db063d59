/*
 * Hosts the charges flow as a container fragment. It reads the OrderData passed through its
 * arguments and adds a Toothpick module that gives child screens that order, fresh input objects
 * and its flow view model. The view model is built from the fragment's scope, and the same
 * instance serves as the parent listener for the promo, processing and reader capture screens.
 */
package com.privovik.commander.screens.charges

import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.screens.charges.create_sale.CreateSale
import com.privovik.commander.screens.charges.processing.ChargeProcessing
import com.privovik.commander.screens.charges.promo.ApplyPromo
import com.privovik.commander.screens.reader.connected.payment.capture.ReaderPaymentCapture
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import kotlin.LazyThreadSafetyMode
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class ChargesFlowFragment : FlowContainerFragment<ChargesFlow.State, ChargesFlow.Msg, ChargesFlow.Deps>() {

  /**
   * Kept as a fragment argument, so it must be set, as newInstance does, before getModules reads
   * it.
   */
  private var orderData: OrderData by fragmentArgument()

  override fun getModules(): Array<Module> =
      super.getModules() +
          module {
            bind<OrderData>().toInstance(orderData)
            // The provider lambda reads viewModel only when a child resolves this listener, not
            // while the module is built.
            bind<ApplyPromo.ParentListener>().toProviderInstance { viewModel }
            bind<ChargesFlow.Inputs>().toInstance(ChargesFlow.Inputs())
            bind<ChargeProcessing.ParentListener>().toProviderInstance { viewModel }
            bind<ReaderPaymentCapture.ParentListener>().toProviderInstance { viewModel }
            bind<CreateSale.Inputs>().toInstance(CreateSale.Inputs())
          }

  /**
   * The NONE mode skips locking, so this property must only be read from one thread.
   * ViewModelProvider returns the existing instance for this fragment if one was already created.
   */
  override val viewModel: ChargesFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, ViewModelFactory(scope, this)).get(ChargesFlowViewModel::class.java)
  }

  companion object {
    fun newInstance(data: OrderData) =
        ChargesFlowFragment().apply { orderData = data }
  }
}
