/*
 * Marker with no members; the drag listener treats CalendarItem and DayItem values implementing it
 * as drop targets.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.drag

interface DragTarget
