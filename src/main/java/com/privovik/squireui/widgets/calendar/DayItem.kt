package com.privovik.squireui.widgets.calendar

/**
 * What a calendar day shows; ItemProvider gives one per day and the first DayDelegate that takes
 * its type binds it.
 */
interface DayItem

/**
 * A day item that reports taps to the calendar's onDayClicked.
 */
interface ClickableDay
