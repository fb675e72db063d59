package com.privovik.commander.screens.home.calendar.calendar.threedays

import android.content.res.Resources
import com.privovik.squireui.utils.dipToPixels

/**
 * Sizes the calendar lays its items out with, in pixels: the width of one day column, the gap
 * between columns and the padding inside items. A minute is 3dp tall, as in the one-day list.
 */
data class CalendarSpecs(
    val columnWidth: Int,
    val horizontalPadding: Int,
    val itemPadding: Int,
) {
    val heightPerMinute: Int = dipToPixels(3, Resources.getSystem())
}
