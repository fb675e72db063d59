/*
 * Carries one payment row for the transaction details list; name, icon and amount stay unresolved
 * until transactionPaymentDelegate binds them with a context.
 */
package com.privovik.commander.screens.register.details_flow.transaction.adapter

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

class TransactionPaymentListItem(
    override val id: String,
    override var decoration: Decoration,
    val name: Text,
    val icon: Image,
    val amount: Text,
) : SquireUniqueListItem(), HasDecoration
