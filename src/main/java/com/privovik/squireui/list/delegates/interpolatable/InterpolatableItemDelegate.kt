/*
 * Builds a list adapter delegate for items that are also InterpolatableItem, where one shared
 * ValueAnimator drives the view updates. Each view holder adds its listeners to that animator
 * while its view is attached and removes them on detach. On bind, a non-interpolating item is set
 * straight to its final state.
 */
package com.privovik.squireui.list.delegates.interpolatable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.privovik.squireui.list.ItemChange
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

inline fun <reified Item, reified Binding : ViewBinding>
        interpolatableItemDelegate(
            animator: ValueAnimator,
            noinline viewBinding: (inflater: LayoutInflater, viewGroup: ViewGroup) -> Binding,
            noinline onInit: AdapterDelegateViewBindingViewHolder<Item, Binding>.() -> Unit = {},
            noinline onBind: AdapterDelegateViewBindingViewHolder<Item, Binding>.(changePayload: ItemChange?) -> Unit = { },
            noinline onInterpolate: AdapterDelegateViewBindingViewHolder<Item, Binding>.(interpolationProgress: Float) -> Unit = { },
            noinline onInterpolationFinished: AdapterDelegateViewBindingViewHolder<Item, Binding>.() -> Unit = {},
            noinline onInterpolationStarted: AdapterDelegateViewBindingViewHolder<Item, Binding>.() -> Unit = {}
        ): AdapterDelegate<List<SquireListItem>> where Item : SquireListItem, Item : InterpolatableItem =
    adapterDelegateViewBinding<Item, SquireListItem, Binding>(
        { layoutInflater, viewGroup -> viewBinding(layoutInflater, viewGroup) },
        { item, _, _ -> item is Item }
    ) {

        // Created once per view holder, so the same instance can be removed on detach. The cast
        // needs an animator that yields Float values.
        val listener = ValueAnimator.AnimatorUpdateListener {
            onInterpolate(it.animatedValue as Float)
        }

        val onFinishListener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onInterpolationFinished()
            }

            override fun onAnimationStart(animation: Animator) {
                onInterpolationStarted()
            }
        }
        // Runs after the listeners exist but before any bind.
        onInit()

        // Only the first payload is passed on, cast to ItemChange. An empty list, as in a full
        // rebind, gives null.
        bind { payloads ->
            onBind((if (payloads.isEmpty()) null else payloads.first() as ItemChange?))
            // ensure that we update any layout changes immediately
            if (!item.isInterpolating) {
                // Runs the full start, progress 1, finish sequence at once, so the view shows its
                // end state without waiting for the animator.
                onInterpolationStarted()
                onInterpolate(1f)
                onInterpolationFinished()
            }
        }

        onViewAttachedToWindow {
            animator.addUpdateListener(listener)
            animator.addListener(onFinishListener)
        }

        // Removing the listeners stops detached or recycled holders from reacting to the shared
        // animator.
        onViewDetachedFromWindow {
            animator.removeUpdateListener(listener)
            animator.removeListener(onFinishListener)
        }

    }
