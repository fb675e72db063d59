/*
 * List row for entering a custom cash amount, holding the minimum acceptable Money. Any two
 * instances count as the same item, since only the type is checked.
 */
package com.privovik.commander.screens.charges.cash_tender.payment.items

import com.privovik.common.Money
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class CashTenderCustomItem(
  val minValue: Money,
  override var decorations: List<Decoration>,
) : SquireListItem, HasDecorations {
  override fun isItemTheSame(other: SquireListItem): Boolean {
    return other is CashTenderCustomItem
  }
}
