/*
 * Hosts the bottom sheet directly in the screen's own layout instead of a dialog. wrapContent
 * returns the content unwrapped, and initBehavior attaches a new sheet behavior to the container's
 * CoordinatorLayout params. The container must be a FrameLayout that is a direct child of a
 * CoordinatorLayout; otherwise error() throws an IllegalStateException.
 */
package com.privovik.common.presentation.fragments.bottom_sheet

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout

abstract class BottomSheetCoordinatorFragment<State : Any, Msg : Any, Deps : Any>(
    @LayoutRes private val headerRes: Int,
    @LayoutRes private val contentRes: Int
) : BottomSheetWrapperFragment<State, Msg, Deps>(headerRes, contentRes) {

    override fun wrapContent(content: View, container: ViewGroup?): View {
        if (container !is FrameLayout) error("container should be a FrameLayout")
        // A clickable view consumes touches, so taps on the sheet do not reach views beneath it;
        // the sound is turned off so those taps stay silent.
        content.isClickable = true
        content.isFocusable = false
        content.isSoundEffectsEnabled = false
        return content
    }

    override fun createBehavior() = SquireBottomSheetBehavior<FrameLayout>(requireContext())

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        (container.layoutParams as? CoordinatorLayout.LayoutParams)
            ?.apply {
                this.behavior = behavior
            }
            ?: error("container should be a direct child of CoordinatorLayout")
        // The behavior is attached before delegating, so a container with wrong params fails
        // before any base setup runs.
        super.initBehavior(behavior, container)
    }
}
