/*
 * Connects the update screen's state machine to the view-model base: it starts from
 * ReaderSoftwareUpdate.init() and handles each Msg through ReaderSoftwareUpdate.update, using
 * injected Deps.
 */
package com.privovik.commander.screens.reader.update

import com.privovik.commander.screens.reader.update.ReaderSoftwareUpdate.Deps
import com.privovik.commander.screens.reader.update.ReaderSoftwareUpdate.Msg
import com.privovik.commander.screens.reader.update.ReaderSoftwareUpdate.State
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ReaderSoftwareUpdateViewModel @Inject constructor(deps: Deps) :
    EffektViewModel<State, Msg, Deps>(ReaderSoftwareUpdate.init(), ReaderSoftwareUpdate::update, deps)
