/*
 * Builds the fixed rows of a three-button sheet (discounts, promo code, cancel), each a
 * ButtonListItem whose id is the name of a PromoDiscountPicker.Item entry. Discounts and promo
 * form one visual block, split top and bottom corners with a divider between them, while cancel
 * stands apart after a gap with all corners rounded.
 */
package com.privovik.commander.screens.charges.picker.data

import com.privovik.commander.R
import com.privovik.commander.screens.charges.picker.PromoDiscountPicker
import com.privovik.resources.Color
import com.privovik.resources.Shape
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.divider.TopDivider
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.delegates.ButtonListItem

object PromoDiscountPickerMapper {

    /**
     * The order is load-bearing: the shapes and decorations assume discounts first, promo second
     * and cancel last, so reordering breaks the grouped rounding.
     */
    fun mapToItems(): List<SquireListItem> {
        return listOf(
            discountsItem(),
            promoItem(),
            cancelItem(),
        )
    }

    /**
     * Top corners use the medium radius and bottom corners are square, so this row joins the promo
     * row below it.
     */
    private fun discountsItem(): ButtonListItem {
        return ButtonListItem(
            id = PromoDiscountPicker.Item.DISCOUNTS.name,
            title = Text.ResText(R.string.discounts),
            buttonColor = Color.ResColor(R.color.systemGray5),
            shape = Shape.TopBottomCorners(R.dimen.medium_corner_radius, R.dimen.zero_corners),
        )
    }

    /**
     * Mirrors the discounts row with a square top and a rounded bottom, and its top divider draws
     * the line between the two.
     */
    private fun promoItem(): ButtonListItem {
        return ButtonListItem(
            id = PromoDiscountPicker.Item.PROMO.name,
            title = Text.ResText(R.string.promo_code),
            buttonColor = Color.ResColor(R.color.systemGray5),
            shape = Shape.TopBottomCorners(R.dimen.zero_corners, R.dimen.medium_corner_radius),
            decorations = listOf(TopDivider.default),
        )
    }

    /**
     * The top gap detaches cancel from the group above, which is why it rounds all four corners.
     */
    private fun cancelItem(): SquireListItem {
        return ButtonListItem(
            id = PromoDiscountPicker.Item.CANCEL.name,
            title = Text.ResText(R.string.cancel),
            buttonColor = Color.ResColor(R.color.systemGray5),
            shape = Shape.AllCorners(R.dimen.medium_corner_radius),
            decorations = listOf(TopGap.grid1),
        )
    }
}
