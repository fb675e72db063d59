/*
 * Connects the status bar state machine to the shared view model base. Unlike the discovering
 * screen, the initial state is built from the injected deps through ReaderStatusBar.init(deps),
 * and messages go through ReaderStatusBar.update.
 */
package com.privovik.commander.screens.reader.statusbar

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ReaderStatusBarViewModel @Inject constructor(
    deps:ReaderStatusBar.Deps
) : EffektViewModel<ReaderStatusBar.State, ReaderStatusBar.Msg, ReaderStatusBar.Deps>(ReaderStatusBar.init(deps),
                                                                                      ReaderStatusBar::update,
                                                                                      deps)
