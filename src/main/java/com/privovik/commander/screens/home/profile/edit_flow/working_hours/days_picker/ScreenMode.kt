/*
 * Tells the day picker whether it is choosing days on or days off.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.days_picker

enum class ScreenMode {
    DAYS_ON,
    DAYS_OFF
}
