/*
 * Sends the stored date into the dependencies' date picker update stream each time the effect is
 * invoked.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.commander.screens.home.calendar.calendar.Calendar.Dependencies
import java.time.LocalDate

private class NotifyDatePickerEffect(private val date: LocalDate) {
    suspend operator fun invoke(dependencies: Dependencies) {
        dependencies.calendarDatePickerUpdates.emit(date)
    }
}
