/*
 * Stand-alone Android UI helpers that share no state. The scrolling helpers subclass
 * LinearSmoothScroller to change where the target item lands and how fast it gets there. The text
 * helper builds a styled spanned label, and the rest wrap toasts, dialogs, ripple backgrounds and
 * the Material time picker. The time picker helper uses the private tag constant at the end.
 */
package com.privovik.commander.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.R
import com.google.android.material.color.MaterialColors
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.time.LocalTime

fun Fragment.showNotImplementedYetMessage() {
    // requireContext throws if the fragment is not attached.
    Toast.makeText(
        requireContext(),
        "not implemented yet",
        Toast.LENGTH_SHORT
    ).show()
}

fun DialogFragment.show(fragmentManager: FragmentManager) {
    // The class name is the tag, so a call is ignored while a dialog of the same class is already
    // in the manager.
    val fragmentTag = this.javaClass.name
    if (fragmentManager.findFragmentByTag(fragmentTag) == null) {
        show(fragmentManager, fragmentTag)
    }
}

/**
 * Scrolls to the given item and sets it to a specific position (0-1) within this recyclerview.
 * This is a different implementation of [RecyclerView.smoothScrollToPosition].
 *
 * @param itemPositon The index of the item to scroll to.
 * @param positionWithinItem 0 for top, 1 for bottom, 0.5 for center of the item.
 * @param additionalShift Additional pixels that are added to the top or bottom.
 * @param speedFactor Pass a number bigger than 1 to move the recyclerview faster, or less than one to move it slower.
 */
fun RecyclerView.smoothScrollToPositionWithinView(
    itemPositon: Int,
    positionWithinItem: Float,
    additionalShift: Int = 0,
    speedFactor: Float = 1f,
) {
    val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Dividing milliseconds-per-pixel by speedFactor makes a factor of 2 scroll twice as
            // fast.
            return super.calculateSpeedPerPixel(displayMetrics) / speedFactor
        }

        override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
            // snapPreference is ignored: the top-snap offset is reduced by positionWithinItem
            // times the item height, plus additionalShift. E.g. height 100 and 0.5 subtract 50, so
            // the item's middle sits on the list's top edge; toInt truncates.
            return (super.calculateDyToMakeVisible(view, -1) - view.height * positionWithinItem + additionalShift).toInt()
        }
    }
    smoothScroller.targetPosition = itemPositon
    // Nothing happens when no layout manager is set.
    layoutManager?.startSmoothScroll(smoothScroller)
}

fun RecyclerView.smoothScrollToCenteredPosition(position: Int, speedFactor: Float = 1f) {
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return super.calculateSpeedPerPixel(displayMetrics) / speedFactor
        }

        override fun calculateDyToMakeVisible(view: View?, snapPreference: Int): Int {
            val dyTop = super.calculateDyToMakeVisible(view, -1)
            val dyBottom = super.calculateDyToMakeVisible(view, 1)
            // Averaging the top-snap and bottom-snap offsets centres the item. E.g. an item at
            // 300..400 in a 0..1000 box gives -300 and 600, so the average is 150 and the item
            // moves to 450..550.
            return (dyTop + dyBottom) / 2
        }
    }
    smoothScroller.targetPosition = position
    layoutManager?.startSmoothScroll(smoothScroller)
}

fun RecyclerView.smoothScrollToTopPosition(position: Int, speedFactor: Float = 1f) {
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return super.calculateSpeedPerPixel(displayMetrics) / speedFactor
        }

        override fun calculateDyToMakeVisible(view: View?, snapPreference: Int): Int {
            // Always snaps the item's top to the list's start, whatever preference the scroller
            // would choose.
            return super.calculateDyToMakeVisible(view, -1)
        }
    }
    smoothScroller.targetPosition = position
    layoutManager?.startSmoothScroll(smoothScroller)
}

fun createServicesWithRecurring(
    context: Context,
    services: String,
    recurringPeriod: Int?
): Spanned {
    // Null becomes 0, and integer division by 7 truncates, e.g. 10 gives 1 and 6 gives 0. The
    // result picks the plural form and fills its argument.
    val recurringWeeks = (recurringPeriod ?: 0) / 7
    val recurringText = context.resources.getQuantityString(
        R.plurals.service_recurring_period,
        recurringWeeks,
        recurringWeeks
    )

    // The builder is copied into an immutable SpannedString.
    return SpannedString(SpannableStringBuilder().apply {
        append(services).append(" ")
        // Arguments are evaluated left to right, so the start is read before the append and the
        // end after it. The icon therefore replaces exactly that one appended space.
        setSpan(
            ImageSpan(context, R.drawable.ic_recurring),
            length, append(" ").length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // This separator space falls outside both spans.
        append(" ")
        // The same start/end trick colours only recurringText.
        setSpan(
            ForegroundColorSpan(context.getColor(R.color.tertiaryLabel)),
            length, append(recurringText).length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    })
}

fun View.applyRippleEffect(context: Context) {
    // The guard keeps repeated calls from nesting ripples. The old background becomes the ripple's
    // content, with no mask. The string labels the error MaterialColors raises if the theme
    // attribute can't be resolved.
    if (background !is RippleDrawable) {
        ViewCompat.setBackground(
            this,
            RippleDrawable(
                ColorStateList.valueOf(
                    MaterialColors.getColor(
                        context,
                        R.attr.squireColorSystemGray4,
                        "ThemeColor"
                    )
                ),
                background,
                null
            )
        )
    }
}

fun FragmentManager.showTimePicker(
    is24HourFormat: Boolean,
    title: String,
    currentTime: LocalTime,
    action: (LocalTime) -> Unit
) {
    // The picker opens at currentTime's hour and minute; seconds are not carried over.
    val picker = MaterialTimePicker.Builder()
        .setTimeFormat(if (is24HourFormat) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
        .setHour(currentTime.hour)
        .setMinute(currentTime.minute)
        .setTitleText(title)
        .build()
    // Only the positive button reports a choice; dismissing or cancelling calls nothing.
    picker.addOnPositiveButtonClickListener {
        // The result has zero seconds.
        val selectedTime = LocalTime.of(picker.hour, picker.minute)
        action(selectedTime)
    }

    // Shown under a fixed tag, with no check for a picker already showing.
    picker.show(this, TIME_PICKER_TAG)
}

fun LocalTime.roundMinutesTo(limit: Long): LocalTime {
    // limit must be nonzero, since Long remainder by zero throws ArithmeticException.
    val mod = minute % limit
    // With limit 15, remainders 0..7 round down and 8..14 round up, e.g. 10:07 gives 10:00 and
    // 10:08 gives 10:15. With limit 10, a remainder of 5 rounds down. Rounding up past 59 rolls
    // into the next hour, and 23:55 gives 00:00.
    return if (mod < limit / 2 + 1) minusMinutes(mod)
    else plusMinutes(limit - mod)
}

/**
 * Fragment tag used by showTimePicker.
 */
private const val TIME_PICKER_TAG = "timepicker"
