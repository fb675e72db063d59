package com.privovik.squireui.widgets

/**
 * A position on screen in pixels.
 */
data class Point(val x: Int, val y: Int)
