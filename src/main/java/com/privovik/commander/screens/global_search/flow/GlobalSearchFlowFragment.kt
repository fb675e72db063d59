/*
 * Hosts the global search flow in a flow container fragment without a transaction animation. It
 * adds a module that points search listeners at this fragment's view model. The view model comes
 * from `ViewModelProvider`, so it outlives configuration changes for this fragment.
 */
package com.privovik.commander.screens.global_search.flow

import androidx.lifecycle.ViewModelProvider

import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory

import kotlin.LazyThreadSafetyMode

import toothpick.config.Module

class GlobalSearchFlowFragment :
    FlowContainerFragment<GlobalSearchFlow.State, GlobalSearchFlow.Msg, GlobalSearchFlow.Deps>() {
    companion object {
        fun newInstance() = GlobalSearchFlowFragment()
    }

    /**
     * Keeps the inherited modules and appends the flow module.
     */
    override fun getModules(): Array<Module> = super.getModules() + GlobalSearchFlowModule(this)

    override val transactionAnimation: FragmentAnimation? = null
    /**
     * Created on first access with no locking, so it must be read from one thread; the module's
     * provider also reads it.
     */
    override val viewModel: GlobalSearchFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(GlobalSearchFlowViewModel::class.java)
    }
}
