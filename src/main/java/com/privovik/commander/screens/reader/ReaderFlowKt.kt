/*
 * Rounds a reader's battery fraction to a percent, so 0.456 gives 46 and a null reader or level
 * gives 0.
 */
@file:JvmName("ReaderFlowKt")

package com.privovik.commander.screens.reader

import com.stripe.stripeterminal.external.models.Reader
import kotlin.math.roundToInt

fun Reader?.chargeLevel(): Int = (((this?.batteryLevel ?: 0.0f) * 100)).roundToInt()
