/*
 * Defines the balance row for the profile list and the adapter delegate that draws it. The
 * delegate inflates the row, adds an info icon to the info button and wires the withdraw and info
 * clicks. On each step of the shared ValueAnimator it writes a growing share of the balance into
 * the value text. The info click opens a rationale dialog built from the bound item's date and
 * full balance.
 */
package com.privovik.commander.screens.home.profile.items

import com.privovik.common.Money
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.delegates.interpolatable.InterpolatableItem
import java.time.LocalDate
import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import androidx.core.text.inSpans
import com.privovik.commander.R
import com.privovik.commander.databinding.ItemProfileBalanceBinding
import com.privovik.commander.screens.home.profile.ProfileHomeRationaleDialog
import com.privovik.common.superscriptedCurrencyFormat
import com.privovik.resources.Text
import com.privovik.squireui.list.delegates.interpolatable.interpolatableItemDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import kotlin.math.roundToLong

/**
 * Being a data class, equality covers today, value and isInterpolating; decoration is declared in
 * the body, so it takes no part in equals or copy.
 */
data class BalanceItem(
    val today: LocalDate,
    val value: Money,
    override val isInterpolating: Boolean
) : SquireListItem, HasDecoration, InterpolatableItem {
    override var decoration: Decoration = BottomGap.gridHalf

    /**
     * Any two BalanceItems count as the same row, so a change of date or amount is treated as a
     * content change of one row, not as a swap of rows.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is BalanceItem
    }
}

/**
 * The animator is shared with the caller and drives every interpolation step; the two callbacks
 * are invoked from the click listeners set up once per holder.
 */
fun balanceItemDelegate(
    animator: ValueAnimator,
    onWithdrawClicked: () -> Unit
): AdapterDelegate<List<SquireListItem>> {
    // The click listeners in onInit read item when the click happens, so the dialog uses the
    // currently bound item. The icon's bounds must be set before it goes into the ImageSpan, since
    // the span draws the drawable at those bounds.
    return interpolatableItemDelegate<BalanceItem, ItemProfileBalanceBinding>(
        animator = animator,
        viewBinding = { inflater, parent ->
            ItemProfileBalanceBinding.inflate(inflater, parent, false)
        },
        onInit = {
            binding.root.clipToOutline = true

            // Render info icon
            val infoIcon = ContextCompat.getDrawable(context, R.drawable.ic_info_span)!!
            infoIcon.setBounds(0, 0, infoIcon.intrinsicWidth, infoIcon.intrinsicHeight)
            infoIcon.setTint(binding.infoBtn.currentTextColor)
            binding.infoBtn.text = SpannableStringBuilder(binding.infoBtn.text)
                .append(" ")
                .inSpans(ImageSpan(infoIcon, ImageSpan.ALIGN_BASELINE)) { append(" ") }

            binding.withdrawBtn.setOnClickListener { onWithdrawClicked() }
            binding.infoBtn.setOnClickListener { showRationaleDialog(context, item) }
        },
        onInterpolate = { interpolation ->
            // Count the balance up from zero as the animation progresses
            binding.balanceValue.text = item.value
                .copy(cents = (item.value.cents * interpolation).roundToLong())
                .superscriptedCurrencyFormat(
                    Money.commonMoneyFormat(),
                    superscriptSize = context.resources.getDimensionPixelSize(R.dimen.text_body_1)
                )
        },
        onInterpolationStarted = {},
        onInterpolationFinished = {}
    )
}

/**
 * The title shows the full balance, not the interpolated value on screen; a new dialog is built
 * and shown on every click.
 */
private fun showRationaleDialog(context: Context, item: BalanceItem) {
    // The date is passed into the description as a format argument of the description string, using
    // the given day pattern.
    val date = Text.LocalDateText(item.today, R.string.balance_item_rationale_day_pattern)

    val rationale = ProfileHomeRationaleDialog.Rationale(
        titleIcon = null,
        title = Text.AppearanceText(
            R.style.TextAppearance_Squire_Title2,
            Text.PlainText(item.value.formatWith(Money.commonMoneyFormat()))
        ),
        description = Text.ResText(R.string.balance_item_rationale_description, listOf(date))
    )

    ProfileHomeRationaleDialog(context, rationale).show()
}
