/*
 * Carries one client row for the transaction details list, which transactionsClientDelegate
 * renders.
 */
package com.privovik.commander.screens.register.details_flow.transaction.adapter

import com.privovik.commander.data.Name
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

/**
 * A null name switches the row to its placeholder thumbnail; decoration is var, so it can be
 * reassigned later.
 */
class TransactionClientListItem(
    override val id: String,
    override var decoration: Decoration,
    val name: Name?
) : SquireUniqueListItem(), HasDecoration
