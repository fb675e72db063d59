/*
 * Hosts the services edit flow as a container fragment. newInstance stores the ServicesFlowArgs as
 * a fragment argument, and getModules later reads them back to build ServicesFlowModule. That
 * module is built from this fragment and the args, and the view model is obtained through a
 * ViewModelFactory over the fragment's scope.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services

import androidx.lifecycle.ViewModelProvider

import com.privovik.commander.screens.home.profile.edit_flow.services.di.ServicesFlowModule
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument

import kotlin.LazyThreadSafetyMode

import toothpick.config.Module

class ServicesFlowFragment : FlowContainerFragment<ServicesFlow.State, ServicesFlow.Msg, ServicesFlow.Deps>() {
  /**
   * NONE skips synchronization, so this property must be read from one thread only, normally the
   * main thread.
   */
  override val viewModel: ServicesFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, ViewModelFactory(scope, this)).get(ServicesFlowViewModel::class.java)
  }
  private var args by fragmentArgument<ServicesFlowArgs>()

  companion object {
    fun newInstance(args: ServicesFlowArgs): ServicesFlowFragment {
      val fragment = ServicesFlowFragment()
      fragment.args = args
      return fragment
    }
  }

  override fun getModules(): Array<Module> {
    // Appends to the parent's modules rather than replacing them, and reads args, so newInstance
    // must have set them first.
    return super.getModules() + arrayOf(ServicesFlowModule(this, args))
  }
}
