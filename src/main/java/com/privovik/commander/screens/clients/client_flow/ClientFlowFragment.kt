/*
 * Hosts the client flow as a modal container fragment for one Client. getModules passes this
 * fragment and the client to ClientFlowModule, whose providers read the lazily created
 * ClientFlowViewModel when child screens inject their parent listeners.
 */
package com.privovik.commander.screens.clients.client_flow

import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.screens.clients.data.Client
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import kotlin.LazyThreadSafetyMode
import kotlin.collections.plus

class ClientFlowFragment : FlowContainerFragment<
        ClientFlow.State,
        ClientFlow.Msg,
        ClientFlow.Deps>() {

    companion object {
        /**
         * Set the client here, before the fragment is added, because getModules reads it when
         * building the flow's bindings.
         */
        fun newInstance(client: Client): ClientFlowFragment {
            val fragment = ClientFlowFragment()
            fragment.client = client
            return fragment
        }
    }

    private var client: Client by fragmentArgument()

    /**
     * ViewModelProvider returns the instance already kept for this fragment if one exists, so the
     * factory is only used when no ViewModel is stored yet.
     */
    override val viewModel: ClientFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactory(scope, this)
        ).get(ClientFlowViewModel::class.java)
    }

    override fun getModules() = super.getModules() + ClientFlowModule(this, client)

    override val transactionAnimation: FragmentAnimation = FragmentAnimation.Modal
}
