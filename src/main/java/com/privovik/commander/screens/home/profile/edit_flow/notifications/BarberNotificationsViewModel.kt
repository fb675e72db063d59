/*
 * Starts from the state that BarberNotifications.init builds from deps.barber, then passes
 * BarberNotifications::update and deps to EffektViewModel.
 */
package com.privovik.commander.screens.home.profile.edit_flow.notifications

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class BarberNotificationsViewModel @Inject constructor(deps: BarberNotifications.Deps) :
    EffektViewModel<
        BarberNotifications.State,
        BarberNotifications.Msg,
        BarberNotifications.Deps>(
    BarberNotifications.init(deps.barber),
    BarberNotifications::update,
    deps
)
