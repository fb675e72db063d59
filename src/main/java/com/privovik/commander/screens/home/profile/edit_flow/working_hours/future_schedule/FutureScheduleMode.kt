/*
 * Tells whether the screen creates a new schedule or edits one.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule

enum class FutureScheduleMode {
    CREATE,
    UPDATE,
}
