package com.privovik.commander.screens.booking_flow.creating

import com.privovik.mvu.v2.Effekt
import com.privovik.squireui.widgets.TopNotificationManager

import kotlinx.coroutines.CoroutineScope

// Runs the effect with the screen's notification manager; its result is dropped.
internal fun CreateAppointmentLogicNotifyAndCloseScreenAdaptIdle(
    effekt: Effekt<TopNotificationManager, *>,
): suspend (CoroutineScope, Any?) -> Any? = { scope, deps ->
    effekt.run.invoke(scope, (deps as CreateAppointment.Deps).topNotificationManager)
    null
}
