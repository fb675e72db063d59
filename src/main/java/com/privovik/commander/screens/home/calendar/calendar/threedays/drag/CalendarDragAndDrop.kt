/*
 * Converts drag and touch event coordinates to integer points, truncating fractional pixels toward
 * zero.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.drag

import android.graphics.Point
import android.view.DragEvent
import android.view.MotionEvent

internal fun DragEvent.toPoint() =
    Point(x.toInt(), y.toInt())

internal fun MotionEvent.toPoint() =
    Point(x.toInt(), y.toInt())
