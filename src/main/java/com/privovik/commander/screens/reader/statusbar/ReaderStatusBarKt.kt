@file:JvmName("ReaderStatusBarKt")

package com.privovik.commander.screens.reader.statusbar

/**
 * Sixty seconds, in milliseconds, between charge level polls.
 */
private const val CHARGE_LEVEL_POLLING_INTERVAL = 60_000L
