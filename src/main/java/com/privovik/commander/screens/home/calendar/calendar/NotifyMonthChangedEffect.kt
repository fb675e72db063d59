/*
 * Hands the stored month to the dependencies' month change listener when invoked, and returns
 * nothing to the caller.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.commander.screens.home.calendar.calendar.Calendar.Dependencies
import java.time.YearMonth

private class NotifyMonthChangedEffect(
    private val month: YearMonth,
) {
    suspend operator fun invoke(dependencies: Dependencies) {
        dependencies.monthChangeListener.handleMonthChange(month)
    }
}
