/*
 * Holds a list row's id, its replaceable decoration and the description text; as a data class it
 * compares rows by all three fields.
 */
package com.privovik.commander.screens.register.details_flow.item.adapter

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

data class TransactionSubTitleListItem(
    override val id: String,
    override var decoration: Decoration,
    val description: String
) : SquireUniqueListItem(), HasDecoration
