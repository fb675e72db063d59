package com.privovik.mvu.v2

/**
 * A message that [EffektRuntime] drops when another of the same class came less than
 * Const.defaultThrottleDelay ms before it (a double tap), by [createdAt] (elapsedRealtime ms).
 */
interface CanBeThrottledByTimestamp {
    val createdAt: Long
}
