/*
 * Hosts the block-time flow and builds the dependency module that its child screens inject from.
 * The module points both child-screen parent listeners at this flow's view model and binds one
 * BlockTime.Inputs for the flow. That lets child outputs reach the view model and then be
 * forwarded to the main screen.
 */
package com.privovik.commander.screens.booking_flow.block

import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.screens.booking_flow.block.description.BlockTimeDescription
import com.privovik.commander.screens.booking_flow.block.main.BlockTime
import com.privovik.commander.screens.booking_flow.block.main.data.BlockTimeArgs
import com.privovik.commander.screens.booking_flow.frequency.SelectFrequency
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import toothpick.config.Module
import toothpick.ktp.binding.module

class BlockTimeFlowFragment : FlowContainerFragment<BlockTimeFlow.State, BlockTimeFlow.Msg, BlockTimeFlow.Deps>() {

  override val transactionAnimation: FragmentAnimation = FragmentAnimation.Fading

  /**
   * Must be set through newInstance before getModules runs, because the module binds this value.
   */
  private var args: BlockTimeArgs by fragmentArgument()

  /**
   * Unsynchronized lazy, so the view model must only be read from one thread.
   */
  override val viewModel: BlockTimeFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, ViewModelFactory(scope, this)).get(BlockTimeFlowViewModel::class.java)
  }

  override fun getModules(): Array<Module> = super.getModules() + module {
    bind(BlockTimeArgs::class.java).toInstance(args)
    // The cast only succeeds if BlockTimeFlowViewModel implements this listener, otherwise it
    // throws ClassCastException when the listener is injected.
    bind(BlockTimeDescription.ParentListener::class.java).toProviderInstance {
      viewModel as BlockTimeDescription.ParentListener
    }
    bind(SelectFrequency.ParentListener::class.java).toProviderInstance {
      viewModel as SelectFrequency.ParentListener
    }
    // A single instance is bound here, so the flow's Deps and any screen injecting from this scope
    // share the same Inputs.
    bind(BlockTime.Inputs::class.java).toInstance(BlockTime.Inputs())
  }

  companion object {
    fun newInstance(args: BlockTimeArgs): BlockTimeFlowFragment {
      return BlockTimeFlowFragment().also {
        it.args = args
      }
    }
  }

}
