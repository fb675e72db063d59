/*
 * Hosts the sales flow as a modal flow container. Its view model is created on first use through a
 * ViewModelFactory built from the fragment's scope. Its modules extend the parent's with a new
 * Sales.Inputs instance, so screens inside the flow can inject that object.
 */
package com.privovik.commander.screens.home.profile.sales_flow

import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.commander.screens.home.profile.sales_flow.SalesFlow.Deps
import com.privovik.commander.screens.home.profile.sales_flow.SalesFlow.Msg
import com.privovik.commander.screens.home.profile.sales_flow.SalesFlow.State
import com.privovik.commander.screens.home.profile.sales_flow.sales.Sales
import toothpick.config.Module
import toothpick.ktp.binding.module

class SalesFlowFragment : FlowContainerFragment<State, Msg, Deps>() {

    override val transactionAnimation: FragmentAnimation = FragmentAnimation.Modal
    /**
     * NONE skips synchronisation, so the first read must happen on a single thread.
     */
    override val viewModel: SalesFlowViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this, ViewModelFactory(scope, this)).get(SalesFlowViewModel::class.java) }

    override fun getModules(): Array<Module> {
        // Appending to super's modules keeps the parent bindings and adds Sales.Inputs to them.
        return super.getModules() + module {
            bind(Sales.Inputs::class.java).toInstance(Sales.Inputs())
        }
    }
}
