/*
 * Turns the charge-invoice state into the button items that the fragment's list displays.
 */
package com.privovik.commander.screens.subscription_flow.charge_invoice

import com.privovik.commander.R
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.delegates.PrimaryButtonIndicatorListItem
import com.privovik.squireui.list.delegates.SecondaryButtonListItem

internal fun stateToItems(state: ChargeInvoice.State): List<SquireListItem> =
    if (state.isChargeFailed) {
        // After a failed charge, only the update-card action is shown, as the primary button. It
        // shows progress and is disabled while loading.
        listOf(
            PrimaryButtonIndicatorListItem(
                id = ChargeInvoice.Item.UpdateCard.name,
                isProcessing = state.isLoading,
                isEnabled = !state.isLoading,
                title = Text.ResText(R.string.update_payment_card_title),
                decoration = BottomGap(R.dimen.grid_1_5),
            )
        )
    } else {
        // Otherwise both actions are shown: try again as the primary button with a small grid_0_5
        // gap, then update card below it. While loading, both buttons are disabled but only the
        // primary one shows progress. UpdateCard keeps the same id in both branches.
        listOf(
            PrimaryButtonIndicatorListItem(
                id = ChargeInvoice.Item.TryAgain.name,
                title = Text.ResText(R.string.try_again_title),
                isProcessing = state.isLoading,
                isEnabled = !state.isLoading,
                decoration = BottomGap(R.dimen.grid_0_5)
            ),
            SecondaryButtonListItem(
                id = ChargeInvoice.Item.UpdateCard.name,
                title = Text.ResText(R.string.update_payment_card_title),
                isEnabled = !state.isLoading,
                decoration = BottomGap(R.dimen.grid_1_5)
            )
        )
    }
