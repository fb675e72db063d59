/*
 * Pairs a service list row with a widget Point, keeping both together.
 */
package com.privovik.commander.screens.booking_flow.services.data

import com.privovik.commander.screens.booking_flow.services.adapter.SelectServiceItem
import com.privovik.squireui.widgets.Point

data class ServicePoint(
    val listItem: SelectServiceItem,
    val point: Point
)
