package com.privovik.commander.screens.home.calendar.calendar.threedays.layout

/**
 * A laid out item's bounds in the parent's pixels.
 */
data class Rectangle(val left: Int, val top: Int, val right: Int, val bottom: Int)
