/*
 * Hosts the new-client flow in a container fragment. newInstance stores the chosen start screen.
 * The flow module then exposes that screen and this fragment's view model for injection. The view
 * model is built lazily through a factory using the fragment's scope.
 */
package com.privovik.commander.screens.clients.new_client_flow

import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.navigation.SquireAppNavigator
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.github.terrakok.cicerone.Navigator
import toothpick.config.Module

class NewClientFlowFragment : FlowContainerFragment<NewClientFlow.State, NewClientFlow.Msg, NewClientFlow.Deps>() {

    override val transactionAnimation: FragmentAnimation? = null

    /**
     * Set by newInstance and read by the flow module's StartScreen provider.
     */
    var startScreen by fragmentArgument<NewClientFlow.StartScreen>()


    /**
     * The lazy value is created on first access without synchronization, so it should only be read
     * from one thread. The module's ParentListener provider also reads it.
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))
            .get(NewClientFlowViewModel::class.java)
    }

    override fun initializeNavigator(): Navigator {
        return SquireAppNavigator(this)
    }


    /**
     * Appends the flow module to the inherited modules, so the start screen, the notes parent
     * listener and the shared inputs can be injected.
     */
    override fun getModules(): Array<Module> = super.getModules() + NewClientFlowModule(this)


    companion object {
        fun newInstance(
            startScreen: NewClientFlow.StartScreen
        ): NewClientFlowFragment {
            val fragment = NewClientFlowFragment()
            fragment.startScreen = startScreen
            return fragment
        }
    }


}
