package com.privovik.commander.screens.reader.connected.payment.capture

/**
 * 2_000L milliseconds is two seconds. Being private, it is visible only in this file.
 */
private const val DELAY_BEFORE_FINISH = 2_000L
