/*
 * Hosts the reader-connecting flow and opens it with the modal fragment animation. Its view model
 * runs the ReaderConnectingFlow init and update functions, and ReaderConnectingModule is added to
 * the modules the base class supplies for its scope.
 */
package com.privovik.commander.screens.reader.connecting

import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import toothpick.config.Module

class ReaderConnectingFlowFragment :
    FlowContainerFragment<ReaderConnectingFlow.State, ReaderConnectingFlow.Msg, ReaderConnectingFlow.Deps>() {

    /**
     * Created on first access without synchronization, so it expects access from a single thread.
     */
    override val viewModel: ReaderConnectingFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))
            .get(ReaderConnectingFlowViewModel::class.java)
    }

    override val transactionAnimation: FragmentAnimation = FragmentAnimation.Modal

    override fun getModules(): Array<Module> {
        // Appending keeps the parent's modules and adds the DiscoveredReaders binding.
        return super.getModules() + ReaderConnectingModule()
    }

    companion object {
        fun newInstance(): ReaderConnectingFlowFragment {
            return ReaderConnectingFlowFragment()
        }
    }
}
