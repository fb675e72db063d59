/*
 * Turns the details screen state into the ordered rows for one item of a transaction: a subtitle,
 * then cost, taxes, optional tip, promo, discount and refunded lines, then the total and a refund
 * button. Money rows are built through CostMapper helpers, with ids taken from
 * TransactionItemDetails.Item names and spacing set by gap and divider decorations. The button's
 * label, enabled flag and progress indicator come from the item's refundable flag and the state's
 * isProcessing.
 */
package com.privovik.commander.screens.register.details_flow.item.data

import com.privovik.commander.R
import com.privovik.commander.data.features.transactions.Transaction
import com.privovik.commander.screens.charges.common.CostMapper
import com.privovik.commander.screens.register.details_flow.item.TransactionItemDetails
import com.privovik.commander.screens.register.details_flow.item.adapter.TransactionSubTitleListItem
import com.privovik.common.Money
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.None
import com.privovik.squireui.list.decoration.divider.BottomDivider
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.delegates.LeftRightTextsListItem
import com.privovik.squireui.list.delegates.SecondaryButtonIndicatorListItem

object TransactionItemDetailsMapper {

	/**
	 * Rows are appended in display order, and cost, taxes and total appear even when their amount
	 * is zero.
	 */
	fun mapToItems(state: TransactionItemDetails.State): List<SquireListItem> =
		buildList {
			// first throws NoSuchElementException if no item in the transaction has state.itemId,
			// so the state must point at an existing item.
			val itemTransaction: Transaction.Item =
				state.transaction.items.first { it.id == state.itemId }

			add(subTitleItem(itemTransaction))
			add(costItem(itemTransaction.costs.cost))
			add(taxesItem(itemTransaction.costs.tax))
			// Optional amounts are added only when strictly positive, so zero or negative values
			// drop the row; for example, a tip of 0 cents produces no Tip row.
			if (itemTransaction.costs.tip.cents > 0L) add(tipItem(itemTransaction.costs.tip))
			if (itemTransaction.costs.promo.cents > 0L) add(promoItem(itemTransaction.costs.promo))
			if (itemTransaction.costs.discount.cents > 0L) add(discountsItem(itemTransaction.costs.discount))
			if (itemTransaction.costs.refunded.cents > 0L) add(refundedItem(itemTransaction.costs.refunded))
			add(totalItem(itemTransaction.costs.total))
			// A non-refundable item is labelled refunded and its button is disabled; a refundable
			// item's button is enabled only while no refund is processing.
			add(
				refundItem(
					isRefunded = !itemTransaction.refundable,
					isEnabled = itemTransaction.refundable && !state.isProcessing,
					isProcessing = state.isProcessing
				)
			)
		}

	private fun subTitleItem(transaction: Transaction.Item): TransactionSubTitleListItem =
		TransactionSubTitleListItem(
			id = TransactionItemDetails.Item.Title.name,
			decoration = BottomDivider.default,
			description = transaction.description
		)

	/**
	 * Cost is the first money row, so it also gets a top gap that sets it apart from the divider
	 * under the subtitle.
	 */
	private fun costItem(amount: Money): LeftRightTextsListItem =
		CostMapper.priceItem(
			id = TransactionItemDetails.Item.Cost.name,
			title = Text.ResText(R.string.cost),
			amount = amount,
			decorations = listOf(BottomGap.grid1, TopGap.grid2),
		)

	private fun taxesItem(amount: Money): LeftRightTextsListItem =
		CostMapper.priceItem(
			id = TransactionItemDetails.Item.Taxes.name,
			title = Text.ResText(R.string.taxes_item_title),
			amount = amount,
			decorations = listOf(BottomGap.grid1),
		)

	private fun tipItem(amount: Money): LeftRightTextsListItem =
		CostMapper.priceItem(
			id = TransactionItemDetails.Item.Tip.name,
			title = Text.ResText(R.string.tip),
			amount = amount,
			decorations = listOf(BottomGap.grid1),
		)

	/**
	 * Promo and discount use positivePriceItem and refunded uses negativePriceItem, while cost,
	 * taxes, tip and total use the plain priceItem.
	 */
	private fun promoItem(amount: Money): LeftRightTextsListItem =
		CostMapper.positivePriceItem(
			id = TransactionItemDetails.Item.Promo.name,
			title = Text.ResText(R.string.promo_code),
			amount = amount,
			decorations = listOf(BottomGap.grid1),
		)

	private fun discountsItem(amount: Money): LeftRightTextsListItem =
		CostMapper.positivePriceItem(
			id = TransactionItemDetails.Item.Discounts.name,
			title = Text.ResText(R.string.discounts),
			amount = amount,
			decorations = listOf(BottomGap.grid1),
		)

	private fun refundedItem(amount: Money): LeftRightTextsListItem =
		CostMapper.negativePriceItem(
			id = TransactionItemDetails.Item.Refunded.name,
			title = Text.ResText(R.string.refunded),
			amount = amount,
			decorations = listOf(BottomGap.grid1),
		)

	/**
	 * Total gets the larger bottom gap, which spaces it from the refund button that follows.
	 */
	private fun totalItem(amount: Money): LeftRightTextsListItem =
		CostMapper.priceItem(
			id = TransactionItemDetails.Item.Total.name,
			title = Text.ResText(R.string.total),
			amount = amount,
			decorations = listOf(BottomGap.grid2),
		)

	private fun refundItem(
		isRefunded: Boolean,
		isEnabled: Boolean,
		isProcessing: Boolean
	): SecondaryButtonIndicatorListItem =
		SecondaryButtonIndicatorListItem(
			id = TransactionItemDetails.Item.Total.name,
			decoration = None,
			title = if (isRefunded) Text.ResText(R.string.refunded) else Text.ResText(R.string.refund),
			isEnabled = isEnabled,
			isProcessing = isProcessing,
		)

}
