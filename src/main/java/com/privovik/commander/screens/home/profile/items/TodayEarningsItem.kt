/*
 * Renders a profile list row that compares today's earnings with a projected amount, counting the
 * progress bar and the earned figure up from zero as a shared ValueAnimator runs. The delegate
 * builds handlers for bind, animation start, each frame and animation end. A view holder hooks
 * them to the shared animator while attached and unhooks them on detach. Rows not marked as
 * interpolating run start, frame at 1 and end at once inside bind. The end step reveals the
 * compared-to-best badge, and tapping the badge opens a rationale dialog built from the same item.
 */
package com.privovik.commander.screens.home.profile.items

import com.privovik.common.Money
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.delegates.interpolatable.InterpolatableItem
import java.time.LocalDate
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.privovik.commander.R
import com.privovik.commander.databinding.ItemProfileTodayEarningsBinding
import com.privovik.commander.screens.home.profile.ProfileHomeRationaleDialog
import com.privovik.common.superscriptedCurrencyFormat
import com.privovik.common.utils.context
import com.privovik.common.utils.getColor
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * One earnings row, with amounts read through Money.cents. comparedToBest is a signed percentage:
 * its sign picks the up or down triangle, and zero leaves the badge hidden. isInterpolating picks
 * whether bind draws the final state at once or leaves the drawing to the shared animator.
 */
data class TodayEarningsItem(
    val today: LocalDate,
    val projected: Money,
    val earned: Money,
    val comparedToBest: Int,
    val description: Text,
    val canSeeReports: Boolean,
    override val isInterpolating: Boolean,
) : SquireListItem, HasDecoration, InterpolatableItem {
    /**
     * Declared in the body rather than the constructor, so it takes no part in the data class's
     * equals, hashCode or copy.
     */
    override var decoration: Decoration = BottomGap.gridHalf

    /**
     * Treats every TodayEarningsItem as the same entry, whatever its figures, so differences in
     * content are left to content comparison rather than identity.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is TodayEarningsItem
    }
}

/**
 * The animator and evaluator are passed in, so one animator drives every attached row of this
 * type. The update listener casts its animated value to Float, so the animator must produce Float
 * values.
 */
fun todayEarningsItemDelegate(
    animator: ValueAnimator,
    argbEvaluator: ArgbEvaluator,
    onActionClicked: () -> Unit,
): AdapterDelegate<List<SquireListItem>> {
    // Runs once per created view holder. The click listeners read item when they fire, so they act
    // on whichever item is bound at that moment.
    val onItemInit: AdapterDelegateViewBindingViewHolder<TodayEarningsItem, ItemProfileTodayEarningsBinding>.() -> Unit =
        {
            val binding = binding
            binding.comparedToBestContainer.clipToOutline = true
            binding.comparedToBestContainer.setOnClickListener {
                showRationaleDialog(context, item)
            }
            binding.seeReportsBtn.setOnClickListener {
                onActionClicked()
            }
        }

    // Draws one animation frame, where fraction is the animator's value. Example: earned 15000 and
    // projected 12000 cents at 0.5 give progress min(15000, 12000) × 0.5 = 6000 and show 7500
    // cents as the earned text. The progress is capped at projected cents, which is also the
    // indicator's max.
    val onItemInterpolate: AdapterDelegateViewBindingViewHolder<TodayEarningsItem, ItemProfileTodayEarningsBinding>.(
        progress: Float,
    ) -> Unit = { fraction ->
        val binding = binding
        val color =
            if (item.earned.cents > item.projected.cents) {
                // The blend runs from primaryColor to successGreen only when earned exceeds
                // projected, so an overshooting row ends fully green at fraction 1. ArgbEvaluator
                // returns Object, hence the cast.
                argbEvaluator.evaluate(
                    fraction,
                    binding.getColor(R.color.primaryColor),
                    binding.getColor(R.color.successGreen),
                ) as Int
            } else {
                binding.getColor(R.color.primaryColor)
            }
        binding.totalEarnedIndicator.setProgressColor(color)
        val min = min(item.earned.cents, item.projected.cents)
        binding.totalEarnedIndicator.progress =
            (min * fraction)
                .roundToInt()
                .coerceAtMost(item.projected.cents.toInt())

        binding.totalEarnedValue.text =
            item.earned
                .copy(cents = (item.earned.cents * fraction).roundToLong())
                .superscriptedCurrencyFormat(
                    Money.commonMoneyFormat(),
                    context.resources.getDimensionPixelSize(R.dimen.text_body_1),
                )
    }

    // Hides the dot and the badge so they do not appear next to partly animated values.
    val onItemInterpolationStarted: AdapterDelegateViewBindingViewHolder<TodayEarningsItem, ItemProfileTodayEarningsBinding>.() -> Unit =
        {
            binding.totalEarnedIndicator.setDotDrawn(false)
            binding.comparedToBestContainer.isVisible = false
        }
    // The dot is drawn only when earned is strictly below projected. The badge is then filled in
    // and shown, unless comparedToBest is 0.
    val onItemInterpolationFinished: AdapterDelegateViewBindingViewHolder<TodayEarningsItem, ItemProfileTodayEarningsBinding>.() -> Unit =
        {
            binding.totalEarnedIndicator.setDotDrawn(item.earned.cents < item.projected.cents)
            showComparedToBestValue(item.comparedToBest, item.today, binding)
        }

    // Sets the indicator max to projected cents before any frame is drawn, so that progress values
    // written by onItemInterpolate use the same scale.
    val onItemBind: AdapterDelegateViewBindingViewHolder<TodayEarningsItem, ItemProfileTodayEarningsBinding>.(
        changes: ItemChange?,
    ) -> Unit = { changes ->
        binding.totalEarnedIndicator.setMax(item.projected.cents.toInt())
        binding.projectedValue.text = item.description.resolve(context)
        binding.seeReportsBtn.isVisible = item.canSeeReports
    }

    // Rows are matched by type alone. The block below runs once per created view holder.
    return adapterDelegateViewBinding<TodayEarningsItem, SquireListItem, ItemProfileTodayEarningsBinding>(
        viewBinding = { inflater, root -> ItemProfileTodayEarningsBinding.inflate(inflater, root, false) },
        on = { item, items, position -> item is TodayEarningsItem },
        block = {
            val animatorListener =
                ValueAnimator.AnimatorUpdateListener { animatedValue ->
                    onItemInterpolate(
                        this,
                        animatedValue.animatedValue as Float,
                    )
                }

            val animationAdapter =
                object : AnimatorListenerAdapter() {
                    // Every row currently listening to the shared animator receives this start
                    // event.
                    override fun onAnimationStart(animation: Animator) {
                        onItemInterpolationStarted(this@adapterDelegateViewBinding)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        onItemInterpolationFinished(this@adapterDelegateViewBinding)
                    }
                }

            onItemInit(this)
            bind { payloads ->
                item.let {
                    // Passes the first payload as an ItemChange, or null when the bind carries no
                    // payloads.
                    onItemBind(this@adapterDelegateViewBinding, if (payloads.isNotEmpty()) payloads[0] as ItemChange? else null)
                    // Items that are not being animated are drawn directly in their final state
                    if (!it.isInterpolating) {
                        // The order matters: start hides the badge, a frame at 1 writes the final
                        // values, and finish redraws the dot and reveals the badge.
                        onItemInterpolationStarted(this@adapterDelegateViewBinding)
                        onItemInterpolate(this@adapterDelegateViewBinding, 1f)
                        onItemInterpolationFinished(this@adapterDelegateViewBinding)
                    }
                }
            }

            onViewAttachedToWindow {
                // Registering on attach means only rows in the window react to the shared
                // animator.
                animator.addUpdateListener(animatorListener)
                animator.addListener(animationAdapter)
            }

            onViewDetachedFromWindow {
                // Removing both listeners on detach stops the animator from updating a view that
                // is off screen or recycled, and drops its references to this holder.
                animator.removeUpdateListener(animatorListener)
                animator.removeListener(animationAdapter)
            }
        },
    )
}

/**
 * Builds a dialog from a tinted triangle icon, the coloured percentage and a description. The
 * description is filled with the percentage, a higher-or-lower phrase and the best-day date.
 * Unlike the badge, the tint here is always validationGreen.
 */
private fun showRationaleDialog(
    context: Context,
    item: TodayEarningsItem,
) {
    val themeColor = Color.ResColor(R.color.validationGreen)
    val text = Text.LocalDateText(item.today, R.string.best_day_pattern)
    // A value of 0 falls into the else branch and gets the down triangle.
    val projectedIcon =
        Image.ResImage(
            // decide direction of the triangle
            if (item.comparedToBest > 0) R.drawable.ic_triangle_top else R.drawable.ic_triangle_bottom,
        )
    // The Int keeps its sign, so -12 is shown as "-12%".
    val plainPercent = Text.PlainText("${item.comparedToBest}%")
    // As with the icon, 0 uses the "lower" string.
    val projectedText =
        Text.ResText(
            // decide copy
            if (item.comparedToBest > 0) {
                R.string.today_earnings_item_projected_higher_then_best
            } else {
                R.string.today_earnings_item_projected_lower_then_best
            },
        )

    ProfileHomeRationaleDialog(
        context,
        ProfileHomeRationaleDialog.Rationale(
            Image.TintedImage(themeColor, projectedIcon),
            Text.ColoredText(
                themeColor,
                plainPercent,
            ),
            Text.ResText(
                R.string.today_earnings_item_rationale_description,
                listOf(
                    plainPercent,
                    projectedText,
                    text,
                ),
            ),
        ),
    ).show()
}

/**
 * Fills in the badge and makes it visible. At 0 it returns without touching any view, so the badge
 * keeps the visibility it had; after the start step that is hidden. Example: 8 gives a green up
 * triangle and "8%", and -5 gives a red down triangle and "-5%".
 */
internal fun showComparedToBestValue(
    comparedToBest: Int,
    today: LocalDate,
    binding: ItemProfileTodayEarningsBinding,
) {
    if (comparedToBest == 0) {
        return
    }
    val color =
        if (comparedToBest > 0) {
            binding.getColor(R.color.validationGreen)
        } else {
            binding.getColor(R.color.errorRed)
        }
    val icon = if (comparedToBest > 0) R.drawable.ic_triangle_top else R.drawable.ic_triangle_bottom
    val drawable =
        ContextCompat.getDrawable(
            binding.context(),
            icon,
        )!!
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    drawable.setTint(color)
    // The date pattern comes from a string resource and is applied in the device's default locale.
    val dateString =
        DateTimeFormatter
            .ofPattern(binding.context().getString(R.string.best_day_pattern), Locale.getDefault())
            .format(today)
    binding.compareToBestIcon.setImageDrawable(drawable)
    binding.comparedToBestValue.text = "$comparedToBest%"
    binding.comparedToBestValue.setTextColor(color)
    binding.comparedToBestTitle.text =
        binding.context().getString(R.string.compared_to_best_day, dateString)
    binding.comparedToBestContainer.isVisible = true
}
