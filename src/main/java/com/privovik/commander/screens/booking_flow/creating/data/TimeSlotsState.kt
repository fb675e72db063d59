/*
 * Holds the slot grid's loading and expansion flags and the first selected time; loading starts
 * true by default.
 */
package com.privovik.commander.screens.booking_flow.creating.data

import com.privovik.common.time.ShopDateTime

data class TimeSlotsState(
    val isExpanding: Boolean = false,
    val isLoading: Boolean = true,
    val firstSelectedItem: ShopDateTime? = null,
)
