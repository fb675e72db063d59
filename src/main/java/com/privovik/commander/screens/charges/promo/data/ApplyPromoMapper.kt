/*
 * Converts ApplyPromo.State into the two rows the promo sheet displays: a text input that carries
 * the current code and any error, followed by the apply button. The button's processing and
 * enabled flags come straight from state, so the mapper derives no values of its own.
 */
package com.privovik.commander.screens.charges.promo.data

import com.privovik.commander.R
import com.privovik.commander.screens.charges.promo.ApplyPromo
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.delegates.PrimaryButtonIndicatorListItem
import com.privovik.squireui.list.delegates.inputs.TextInputListItem

object ApplyPromoMapper {

    /**
     * Row order is fixed, with the input above the button. Each row id is the name of an
     * ApplyPromo.Item entry, so the ids stay the same from one render to the next.
     */
    fun mapItems(state: ApplyPromo.State): List<SquireListItem> = listOf(
        getPromoCodeInputItem(state.promoCode, state.error),
        getApplyButtonItem(state.isProcessing, state.isEnabled)
    )

    private fun getPromoCodeInputItem(value: String?, error: Text?): SquireListItem =
        TextInputListItem(
            id = ApplyPromo.Item.Input.name,
            decorations = listOf(TopGap.grid1),
            title = Text.ResText(R.string.promo_code),
            hint = Text.ResText(R.string.promo_code_hint),
            error = error,
            value = value
        )

    private fun getApplyButtonItem(isProcessing: Boolean, isEnabled: Boolean): SquireListItem =
        PrimaryButtonIndicatorListItem(
            id = ApplyPromo.Item.Apply.name,
            title = Text.ResText(R.string.apply),
            isProcessing = isProcessing,
            isEnabled = isEnabled
        )
}
