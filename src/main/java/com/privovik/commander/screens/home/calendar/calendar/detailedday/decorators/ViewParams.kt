/*
 * Snapshot of one child view's period, height, y, translation and step, read by getTimesToDraw.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.decorators

import com.privovik.commander.screens.home.calendar.calendar.DateTimePeriod

data class ViewParams(
    val period: DateTimePeriod,
    val height: Int,
    val y: Float,
    val translationY: Float,
    val minutesStep: Int,
)
