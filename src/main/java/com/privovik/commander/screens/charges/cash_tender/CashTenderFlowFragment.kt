/*
 * Hosts the cash tender flow on screen. It takes the order data and sale given to newInstance as
 * fragment arguments. It adds them to its Toothpick modules so screens in the flow can inject
 * them. It also obtains its view model through a factory that uses the same scope.
 */
package com.privovik.commander.screens.charges.cash_tender

import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import toothpick.ktp.binding.module

internal class CashTenderFlowFragment :
    FlowContainerFragment<CashTenderFlow.State, CashTenderFlow.Msg, CashTenderFlow.Deps>() {

    private var orderData by fragmentArgument<OrderData>()
    private var sale by fragmentArgument<Sale>()

    override val transactionAnimation: FragmentAnimation? = null

    /**
     * The view model is built on first access, after the scope exists, and is cached with no
     * synchronization.
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))
            .get(CashTenderFlowViewModel::class.java)
    }

    /**
     * The parent's modules are kept and these bindings are added. Reading orderData and sale here
     * needs newInstance to have set both arguments first.
     */
    override fun getModules() = super.getModules() + arrayOf(
        module {
            bind(OrderData::class.java).toInstance(orderData)
            bind(Sale::class.java).toInstance(sale)
        }
    )

    companion object {

        // This is the way to create the fragment, so both arguments are always filled before the
        // scope is built.
        fun newInstance(orderData: OrderData, sale: Sale) =
            CashTenderFlowFragment().apply {
                this.orderData = orderData
                this.sale = sale
            }
    }
}
