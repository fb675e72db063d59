package com.privovik.commander.screens.home.calendar.calendar.oneday

/**
 * Size of the prefetch window, private to this file.
 */
private const val PREFETCH_WINDOW = 30
