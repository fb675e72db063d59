/*
 * Hosts the subscription flow as a container fragment that takes a subscription status when it is
 * created. It gets its view model from a factory built on the fragment's dependency scope. It adds
 * that status to the scope as a binding, so the flow's dependencies can receive it. Each time the
 * fragment starts, it sends an OnStart message to the flow.
 */
package com.privovik.commander.screens.subscription_flow

import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.screens.subscription_flow.data.SubscriptionStatus
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class SubscriptionFlowFragment :
    FlowContainerFragment<SubscriptionFlow.State, SubscriptionFlow.Msg, SubscriptionFlow.Deps>() {

    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))
            .get(SubscriptionFlowViewModel::class.java)
    }

    private var status by fragmentArgument<SubscriptionStatus>()

    override fun onStart() {
        super.onStart()

        // This runs on every start, not only the first, so returning to the screen sends the
        // message again.
        dispatch(SubscriptionFlow.Msg.OnStart)
    }

    override fun getModules(): Array<Module> {
        return super.getModules() + module {
            // This reads the status argument, so newInstance must have set it before the modules
            // are built.
            bind<SubscriptionStatus>().toInstance(status)
        }
    }

    companion object {

        fun newInstance(status: SubscriptionStatus): SubscriptionFlowFragment {
            return SubscriptionFlowFragment().also {
                it.status = status
            }
        }
    }
}
