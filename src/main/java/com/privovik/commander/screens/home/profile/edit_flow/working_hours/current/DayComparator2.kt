/*
 * Sorts Day values by comparing their day fields with compareValues, where a null day comes first.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.data.features.working_hours.Day

internal class DayComparator2<T> : Comparator<Day> {
    override fun compare(o1: Day, o2: Day) = compareValues(o1.day, o2.day)
}
