/*
 * Builds the profile home view model from ProfileHome's state, messages and update function, with
 * the initial state taken from ProfileHome.init using the injected Deps.
 */
package com.privovik.commander.screens.home.profile

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ProfileHomeViewModel @Inject constructor(
    deps: ProfileHome.Deps
) : EffektViewModel<ProfileHome.State, ProfileHome.Msg, ProfileHome.Deps>(ProfileHome.init(deps), ProfileHome::update, deps)
