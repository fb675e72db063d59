/*
 * Builds a SquareButton that the FragmentUiDelegate base places in the fragment's layout. The
 * button is 80 dp square, pinned bottom-centre, and calls action when clicked. Supported parents
 * are FragmentContainerView, CoordinatorLayout, FrameLayout and ConstraintLayout; any other parent
 * throws. The button starts hidden, and toggleFab slides it up or down with a completion callback.
 * Each time window insets are applied, its bottom margin is recomputed. Before onCreateView or
 * after onDestroyView, toggleFab does nothing.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView

import com.privovik.common.doOnApplyWindowInsets
import com.privovik.common.presentation.R
import com.privovik.squireui.buttons.SquareButton
import com.privovik.squireui.utils.dipToPixels

class FragmentFabDelegate(
    fragment: Fragment,
    rootProvider: () -> View,
    private val action: () -> Unit
) : FragmentUiDelegate<FragmentFabDelegate>(fragment, rootProvider) {

    /**
     * Reads the platform navigation_bar_height dimension once, and falls back to 0 when no such
     * resource id exists.
     */
    private val navBarHeight: Int by lazy {
        val id = fragment.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (id > 0)
            fragment.resources.getDimensionPixelSize(id)
        else
            0
    }

    private var fab: SquareButton? = null
    private val fabSizeDp = 80

    override fun onCreateView(parent: ViewGroup): View {
        val fab = SquareButton(parent.context)
        this.fab = fab
        fab.layoutParams = when (parent) {
            is FragmentContainerView -> {
                // FragmentContainerView accepts only child views tagged with a Fragment, so the
                // button is tagged with this fragment. This branch must stay before FrameLayout
                // because FragmentContainerView is a FrameLayout subclass.
                fab.setTag(R.id.fragment_container_view_tag, fragment)
                FrameLayout.LayoutParams(
                    fabSizeDp.dipToPixels(parent.resources),
                    fabSizeDp.dipToPixels(parent.resources),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                )
            }
            is CoordinatorLayout ->
                CoordinatorLayout.LayoutParams(
                    fabSizeDp.dipToPixels(parent.resources),
                    fabSizeDp.dipToPixels(parent.resources)
                ).apply {
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                }
            is FrameLayout ->
                FrameLayout.LayoutParams(
                    fabSizeDp.dipToPixels(parent.resources),
                    fabSizeDp.dipToPixels(parent.resources),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                )
            is ConstraintLayout ->
                ConstraintLayout.LayoutParams(
                    fabSizeDp.dipToPixels(parent.resources),
                    fabSizeDp.dipToPixels(parent.resources)
                ).apply {
                    // Pinning the bottom, start and end to the parent centres the button
                    // horizontally at the bottom edge.
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            else -> throw IllegalArgumentException("Can't attach $fab to $parent")
        }
        fab.setOnClickListener { action() }
        fab.hide()
        fab.doOnApplyWindowInsets { v, insets, _ ->
            val margin = v.layoutParams as MarginLayoutParams
            // If the bottom inset exceeds the nav bar height, for example 900 > 126, the margin
            // becomes -900 and pushes the button down past the edge. Otherwise it sits above the
            // inset, for example 126 plus grid_3 pixels.
            margin.bottomMargin = if (insets.systemWindowInsetBottom > navBarHeight) {
                -insets.systemWindowInsetBottom
            } else {
                insets.systemWindowInsetBottom + fragment.resources.getDimensionPixelSize(R.dimen.grid_3)
            }
            v.layoutParams = margin
            insets
        }
        return fab
    }

    override fun onDestroyView() {
        fab = null
    }

    /**
     * The action is passed to the slide animation. If the view was never created or has been
     * destroyed, this call does nothing.
     */
    fun toggleFab(show: Boolean, action: () -> Unit = {}) {
        if (show) {
            fab?.showSlideUp(action)
        } else {
            fab?.hideSlideDown(action)
        }
    }

}
