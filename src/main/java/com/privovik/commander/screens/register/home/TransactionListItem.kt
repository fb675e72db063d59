/*
 * Holds the text for one transaction row in the register home list. Each field is a Text that gets
 * resolved against a context when the row is bound, alongside a mutable decoration.
 */
package com.privovik.commander.screens.register.home

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

/**
 * As a data class, equality covers every constructor value, including the mutable decoration.
 */
data class TransactionListItem (
    override val id: String,
    val time: Text,
    val client: Text,
    val cost: Text,
    val items: Text,
    override var decoration: Decoration,
) : SquireUniqueListItem(), HasDecoration
