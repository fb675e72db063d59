/*
 * Plugs ReaderStatus.init and ReaderStatus.update into EffektViewModel, passing the injected deps
 * to both the initial state and the base class.
 */
package com.privovik.commander.screens.reader.connected.status

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ReaderStatusViewModel @Inject constructor(
    deps: ReaderStatus.Deps
) : EffektViewModel<ReaderStatus.State, ReaderStatus.Msg, ReaderStatus.Deps>(
    init = ReaderStatus.init(deps),
    update = ReaderStatus::update,
    deps = deps
)
