/*
 * List row data for a barber's tip entry: id, title, total text and an expanded flag.
 */
package com.privovik.commander.screens.charges.tipping.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem

data class BarberTipListItem(
    override val id: String,
    val title: Text,
    val total: Text,
    val isExpanded: Boolean
) : SquireUniqueListItem()
