/*
 * Defines the productivity row and a delegate that animates its two percentages, productivity and
 * retention rate, from zero. Each holder builds its own update and lifecycle listeners. It
 * registers them on the shared animator while its view is attached and removes them on detach. A
 * bound item that is not interpolating is drawn at its final values at once. Each animation frame
 * calls onInterpolate with the animator's current value.
 */
package com.privovik.commander.screens.home.profile.items

import com.privovik.commander.R
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.delegates.interpolatable.InterpolatableItem
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.privovik.commander.databinding.ItemProfileProductivityBinding
import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import kotlin.math.roundToInt

/**
 * Both values are whole percentages; the same number feeds the label text and the progress
 * indicator.
 */
data class ProductivityItem(
    val productivity: Int,
    val retentionRate: Int,
    override val isInterpolating: Boolean
) : SquireListItem, HasDecoration, InterpolatableItem {
    override var decoration: Decoration = BottomGap(R.dimen.grid_4)

    /**
     * Only one productivity row is expected, so any two instances are treated as the same row.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is ProductivityItem
    }
}

private typealias ProductivityHolder =
        AdapterDelegateViewBindingViewHolder<ProductivityItem, ItemProfileProductivityBinding>

fun productivityItemDelegate(animator: ValueAnimator): AdapterDelegate<List<SquireListItem>> {
    // These hooks are empty but still run in the same order as for an animated item, so behaviour
    // can be added here without touching the listeners.
    val onInit: ProductivityHolder.() -> Unit = {}
    val onBind: ProductivityHolder.(ItemChange?) -> Unit = {}
    val onInterpolationStarted: ProductivityHolder.() -> Unit = {}
    val onInterpolationFinished: ProductivityHolder.() -> Unit = {}
    // Scales both targets by progress, e.g. productivity 80 at progress 0.5 gives 40, shown as
    // "40%" with the indicator at 40.
    val onInterpolate: ProductivityHolder.(Float) -> Unit = { progress ->
        val value = (item.productivity * progress).roundToInt()
        val rate = (item.retentionRate * progress).roundToInt()
        binding.productivityValue.text = buildString {
            append(value)
            append('%')
        }
        binding.productivityIndicator.progress = value
        binding.retentionRateValue.text = buildString {
            append(rate)
            append('%')
        }
        binding.retentionRateIndicator.progress = rate
    }

    return adapterDelegateViewBinding<ProductivityItem, SquireListItem, ItemProfileProductivityBinding>(
        viewBinding = { layoutInflater, parent ->
            ItemProfileProductivityBinding.inflate(layoutInflater, parent, false)
        }
    ) {
        // The cast needs the animator to produce Float values; an animator of any other type
        // throws ClassCastException on the first frame.
        val updateListener = ValueAnimator.AnimatorUpdateListener { animation ->
            val progress = animation.animatedValue as Float
            onInterpolate(progress)
        }

        val animationListener = object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                onInterpolationStarted()
            }

            override fun onAnimationEnd(animation: Animator) {
                onInterpolationFinished()
            }
        }

        // Runs once when the view holder is created, before any bind.
        onInit()

        bind { payloads ->
            onBind(payloads.firstOrNull() as ItemChange?)
            // Items that are not animating are shown in their final state
            if (!item.isInterpolating) {
                // Calling start, interpolate at 1 and finish in this order draws the final values
                // right away, without waiting for the animator.
                onInterpolationStarted()
                onInterpolate(1f)
                onInterpolationFinished()
            }
        }

        // Each attached holder gets its own listeners, so all visible rows advance together from
        // the one animator.
        onViewAttachedToWindow {
            animator.addUpdateListener(updateListener)
            animator.addListener(animationListener)
        }

        // Removing the listeners on detach stops recycled or off-screen holders from receiving
        // frames.
        onViewDetachedFromWindow {
            animator.removeUpdateListener(updateListener)
            animator.removeListener(animationListener)
        }
    }
}
