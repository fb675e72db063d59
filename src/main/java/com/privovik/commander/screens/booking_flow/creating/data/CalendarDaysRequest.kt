/*
 * Carries the total services duration used when requesting calendar days.
 */
package com.privovik.commander.screens.booking_flow.creating.data

data class CalendarDaysRequest(val servicesDuration: Int)
