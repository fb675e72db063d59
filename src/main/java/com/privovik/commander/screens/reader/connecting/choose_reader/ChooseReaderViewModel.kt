/*
 * Connects ChooseReader's initial state and update function, together with the injected
 * dependencies, to the shared effect-driven view model base.
 */
package com.privovik.commander.screens.reader.connecting.choose_reader

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ChooseReaderViewModel @Inject constructor(
  deps: ChooseReader.Deps
) : EffektViewModel<ChooseReader.State, ChooseReader.Msg, ChooseReader.Deps>(
  init = ChooseReader.init(),
  update = ChooseReader::update,
  deps = deps,
)
