/*
 * Two layouts, full month or single week, switched through updateState.
 */
package com.privovik.commander.screens.booking_flow.creating.widget

enum class CalendarMode {
    Month, Week,
}
