/*
 * Hosts the connected-reader flow as a modal container fragment whose view model runs
 * ReaderConnectedFlow's init and update.
 */
package com.privovik.commander.screens.reader.connected

import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory

import kotlin.LazyThreadSafetyMode

class ReaderConnectedFlowFragment :
  FlowContainerFragment<ReaderConnectedFlow.State, ReaderConnectedFlow.Msg, ReaderConnectedFlow.Deps>() {

  override val transactionAnimation: FragmentAnimation
    get() = FragmentAnimation.Modal

  /**
   * ViewModelProvider reuses one view model per fragment owner. NONE skips locking, so this
   * property must be read from one thread only.
   */
  override val viewModel: ReaderConnectedFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, ViewModelFactory(scope, this))[ReaderConnectedFlowViewModel::class.java]
  }
}
