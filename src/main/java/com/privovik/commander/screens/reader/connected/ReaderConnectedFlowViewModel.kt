/*
 * Binds ReaderConnectedFlow to EffektViewModel. init runs once at construction with the injected
 * Deps.
 */
package com.privovik.commander.screens.reader.connected

import com.privovik.common.presentation.viewmodel.EffektViewModel

import javax.inject.Inject

class ReaderConnectedFlowViewModel @Inject constructor(
  deps: ReaderConnectedFlow.Deps
) : EffektViewModel<
  ReaderConnectedFlow.State, ReaderConnectedFlow.Msg, ReaderConnectedFlow.Deps>(
  init = ReaderConnectedFlow.init(deps),
  update = ReaderConnectedFlow::update,
  deps = deps
)
