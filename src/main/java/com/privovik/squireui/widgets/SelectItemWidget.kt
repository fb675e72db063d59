/*
 * A RecyclerView that works as a collapsible pick list. Rows are stacked vertically with 1dp
 * spacing, and a click on any row is passed on to selectedListener. expand and minimize switch the
 * state, isSelected, the adapter's minimized flag and the background. They then animate the view's
 * height to its newly measured content height and rotate the icon on the first row, if that row is
 * laid out.
 */
package com.privovik.squireui.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squireui.R
import com.privovik.squireui.utils.dipToPixels

public class SelectItemWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface OnItemSelected {
        fun onSelected(item: SimpleTextItem)
    }

    enum class State {
        MINIMIZED,
        EXPANDED
    }

    var selectedListener: OnItemSelected? = null

    /**
     * Set to MINIMIZED in init, and then kept in step with the adapter's minimized flag by expand
     * and minimize.
     */
    public var state: State

    init {
        layoutManager = LinearLayoutManager(context)
        val spacing = dipToPixels(1, resources)
        addItemDecoration(GridSpaceItemDecoration(spacing))
        // The adapter gets a fixed callback that reads selectedListener only when a click happens,
        // so setting or clearing the listener later works without touching the adapter.
        adapter = SimpleTextAdapter(object : OnItemSelected {
            override fun onSelected(item: SimpleTextItem) {
                selectedListener?.onSelected(item)
            }
        })
        state = State.MINIMIZED
        setBackgroundResource(R.drawable.background_input_rounded)
    }

    /**
     * Wraps the Kotlin callback in the Runnable that the adapter's submitList takes, and passes
     * null when no callback is given.
     */
    public fun submitList(
        items: List<SimpleTextItem>,
        commitCallback: (() -> Unit)? = null
    ) {
        (adapter as SimpleTextAdapter).submitList(
            items,
            if (commitCallback == null) null else Runnable { commitCallback() })
    }

    public fun expand(onAnimationEnd: (() -> Unit)? = null) {
        isSelected = true
        state = State.EXPANDED
        (adapter as SimpleTextAdapter).setMinimized(false)
        (adapter as SimpleTextAdapter).notifyDataSetChanged()
        setBackgroundResource(R.drawable.background_input_rounded_active)
        animateHeight {
            onAnimationEnd?.invoke()
        }
        (findViewHolderForLayoutPosition(0) as SimpleTextViewHolder?)?.animateIconUp()
    }

    public fun minimize(onAnimationEnd: (() -> Unit)? = null) {
        isSelected = false
        state = State.MINIMIZED
        (adapter as SimpleTextAdapter).setMinimized(true)
        (adapter as SimpleTextAdapter).notifyDataSetChanged()
        // Unlike expand, minimize restores the normal background only after the collapse animation
        // ends.
        animateHeight {
            setBackgroundResource(R.drawable.background_input_rounded)
            onAnimationEnd?.invoke()
        }
        (findViewHolderForLayoutPosition(0) as SimpleTextViewHolder?)?.animateIconDown()
    }

    // Animates the view's height from its current height to its newly measured height
    private fun animateHeight(onAnimationEnd: () -> Unit) {
        // Measuring at an exact width with an UNSPECIFIED height gives the full content height, so
        // a change from 48px to a measured 200px animates through 48..200 over 300ms.
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val to = measuredHeight
        val animator = ValueAnimator.ofInt(height, to)
        animator.duration = 300
        animator.addUpdateListener {
            val animatedValue = animator.animatedValue as Int
            val layoutParams = layoutParams
            layoutParams.height = animatedValue
            // Setting layoutParams again asks for a new layout, so each frame's height takes
            // effect.
            this.layoutParams = layoutParams
        }
        animator.start()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onAnimationEnd.invoke()
            }
        })
    }
}
