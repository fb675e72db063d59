/*
 * Holds a view's time period and vertical extent, with bottom fixed as top plus height.
 */
package com.privovik.commander.screens.home.calendar.calendar.oneday.decorators

import com.privovik.commander.screens.home.calendar.calendar.DateTimePeriod

data class ViewParams(val period: DateTimePeriod?, val top: Int, val height: Int) {
    val bottom = top + height
}
