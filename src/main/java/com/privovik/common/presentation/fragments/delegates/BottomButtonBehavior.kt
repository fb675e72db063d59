/*
 * Each time a Snackbar layout in the same CoordinatorLayout moves, the child is shifted up by the
 * part of the Snackbar now in view. When the Snackbar is removed, the child goes back to its
 * place.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

/**
 * Keeps the bottom button of [FragmentBottomButtonDelegate] above a Snackbar shown in the same
 * CoordinatorLayout.
 */
class BottomButtonBehavior : CoordinatorLayout.Behavior<View>() {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // A Snackbar 120 px tall at translationY 40 gives -80, so the child rises 80 px. Any
        // translationY of 120 or more gives 0, so the child never drops below its place.
        child.translationY = minOf(0f, dependency.translationY - dependency.height)
        // Returning true tells the CoordinatorLayout that the child's position changed.
        return true
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
        child.translationY = 0f
    }
}
