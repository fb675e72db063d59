/*
 * Holds the analytics event names as compile-time string constants, plus two one-entry parameter
 * maps that tag an event with the app generation as "old" or "new".
 */
package com.privovik.commander.data.analytics

object Events {
    const val APPOINTMENT_BOOKED = "Appointment booked"
    const val APPOINTMENT_MODIFIED = "Appointment modified"
    const val APPOINTMENT_CHARGED = "Appointment charged"
    const val BLOCK_TIME_CREATED = "Block time created"
    const val BLOCK_TIME_MODIFIED = "Block time modified"
    const val CALENDAR_DATE_CLICKED = " Calendar date clicked"
    const val NOTES_SAVED = "Notes saved"
    const val GO_TO_NOW_CLICKED = "Go to now clicked"
    const val APP_SWITCHED = "App version switched"
    const val REPORTS_REQUESTED = "Reports requested"

    /**
     * Both maps use the key "generation" and differ only in its value.
     */
    val OLD_GENERATION_PARAM = mapOf("generation" to "old")
    val NEW_GENERATION_PARAM = mapOf("generation" to "new")
}
