package com.privovik.commander.screens.booking_flow.creating

import kotlinx.coroutines.CoroutineScope

// Effect that does nothing.
internal val CreateAppointmentLogicHandleSectionClickEffect5: suspend CoroutineScope.(CreateAppointment.Deps) -> Unit = {}
