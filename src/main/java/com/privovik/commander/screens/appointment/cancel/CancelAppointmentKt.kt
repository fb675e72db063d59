/*
 * Declares an empty class with no members, so nothing here runs.
 */
package com.privovik.commander.screens.appointment.cancel

class CancelAppointmentKt {
}
