/*
 * Describes one transaction sub-list row: its unique id, mutable decoration, and the title and
 * cost texts.
 */
package com.privovik.commander.screens.register.details_flow.transaction.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

/**
 * The id is the value passed to the click callback when this row is tapped.
 */
data class TransactionSubListItem(
    override val id: String,
    override var decoration: Decoration,
    val title: Text,
    val cost: Text,
) : SquireUniqueListItem(), HasDecoration
