/*
 * Builds an EffektViewModel from Home.init(deps) and Home.update; the update lambda passes only
 * msg and state.
 */
package com.privovik.commander.screens.home

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class HomeViewModel @Inject constructor(
    deps: Home.Deps
) : EffektViewModel<Home.State, Home.Msg, Home.Deps>(
    init = Home.init(deps),
    update = { msg, state -> Home.update(msg, state) },
    deps = deps
)
