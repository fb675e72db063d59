/*
 * List row for one fixed cash amount. Its id is value.toString(), so rows with equal Money share
 * one identity in the list.
 */
package com.privovik.commander.screens.charges.cash_tender.payment.items

import com.privovik.common.Money
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class CashTenderItem(
  override var decorations: List<Decoration>,
  val value: Money,
) : SquireUniqueListItem(), HasDecorations {
  override val id: String = value.toString()
}
