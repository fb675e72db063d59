/*
 * Turns Money amounts into list items for the charges screens. Each builder formats the amount
 * eagerly with the precise money format. priceBlockItem wraps it in a PriceBlockListItem. The
 * other three builders produce a LeftRightTextsListItem with a tertiary-coloured Body1 title on
 * the left and the amount on the right. They differ only in the amount's colour and, for the
 * negative builder, a string-resource wrapper.
 */
package com.privovik.commander.screens.charges.common

import com.privovik.commander.R
import com.privovik.commander.screens.appointment.details.data.Label
import com.privovik.common.Money
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.delegates.LeftRightTextsListItem

object CostMapper {
    /**
     * Unless the caller passes its own decorations, the block gets a grid3 bottom gap and a grid1
     * top gap. The amount becomes plain text here, so priceBlockDelegate only has to resolve it to
     * a string.
     */
    fun priceBlockItem(
        id: String,
        title: Text? = null,
        label: Label,
        amount: Money,
        decorations: List<Decoration> = listOf(
            BottomGap.grid3,
            TopGap.grid1
        )
    ) = PriceBlockListItem(id, decorations, title, label, Text.PlainText(amount.formatWith(Money.preciseMoneyFormat())))

    /**
     * Neutral row: the amount uses the primary label colour.
     */
    fun priceItem(id: String, title: Text, amount: Money, decorations: List<Decoration>) =
        LeftRightTextsListItem(
            id,
            decorations,
            Text.ColoredText(
                Color.ThemeColor(R.attr.squireColorTertiaryLabel),
                Text.AppearanceText(R.style.TextAppearance_Squire_Body1, title)
            ),
            Text.ColoredText(
                Color.ThemeColor(R.attr.squireColorPrimaryLabel),
                Text.AppearanceText(
                    R.style.TextAppearance_Squire_Body1,
                    Text.PlainText(amount.formatWith(Money.preciseMoneyFormat()))
                )
            )
        )

    /**
     * The formatted amount is the only argument to negative_amount_format, so any sign or wrapping
     * comes from that resource; the amount uses the error colour.
     */
    fun negativePriceItem(id: String, title: Text, amount: Money, decorations: List<Decoration>) =
        LeftRightTextsListItem(
            id,
            decorations,
            Text.ColoredText(
                Color.ThemeColor(R.attr.squireColorTertiaryLabel),
                Text.AppearanceText(R.style.TextAppearance_Squire_Body1, title)
            ),
            Text.ColoredText(
                Color.ThemeColor(R.attr.squireColorError),
                Text.AppearanceText(
                    R.style.TextAppearance_Squire_Body1,
                    Text.ResText(
                        R.string.negative_amount_format,
                        listOf(Text.PlainText(amount.formatWith(Money.preciseMoneyFormat())))
                    )
                )

            )
        )

    /**
     * Same as priceItem except that the amount uses the success colour, and no sign or resource
     * wrapper is added.
     */
    fun positivePriceItem(id: String, title: Text, amount: Money, decorations: List<Decoration>) =
        LeftRightTextsListItem(
            id,
            decorations,
            Text.ColoredText(
                Color.ThemeColor(R.attr.squireColorTertiaryLabel),
                Text.AppearanceText(R.style.TextAppearance_Squire_Body1, title)
            ),
            Text.ColoredText(
                Color.ThemeColor(R.attr.squireColorSuccess),
                Text.AppearanceText(
                    R.style.TextAppearance_Squire_Body1,
                    Text.PlainText(amount.formatWith(Money.preciseMoneyFormat()))
                )
            )
        )
}
