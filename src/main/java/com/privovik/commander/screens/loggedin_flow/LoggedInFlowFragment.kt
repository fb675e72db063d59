/*
 * Hosts the logged-in flow: it adds its own module and the payments module to the base ones, gets
 * its view model lazily through ViewModelProvider, and reports each start to that view model.
 */
package com.privovik.commander.screens.loggedin_flow

import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.data.payments.PaymentsModule
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import toothpick.config.Module

class LoggedInFlowFragment : FlowContainerFragment<LoggedInFlow.State, LoggedInFlow.Msg, LoggedInFlow.Deps>() {

    companion object {
        fun newInstance() = LoggedInFlowFragment()
    }

    override fun getModules(): Array<Module> {
        return super.getModules() + LoggedInFlowModule(this) + PaymentsModule(this)
    }

    /**
     * Built on first access; ViewModelProvider keeps one instance per fragment across
     * configuration changes.
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))
                .get(LoggedInFlowViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()

        // Sent on every onStart, so it repeats each time the fragment becomes visible again.
        dispatch(LoggedInFlow.Msg.OnStart)
    }
}
