/*
 * Display-ready list row for one service: name, optional description, duration text, formatted
 * cost and checked state.
 */
package com.privovik.commander.screens.booking_flow.services.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem

data class SelectServiceItem(
    override val id: String,
    val name: String,
    val description: String?,
    val duration: Text,
    val cost: String,
    val isChecked: Boolean = false
) : SquireUniqueListItem()
