/*
 * Adds a dim overlay to a fragment's layout through the FragmentUiDelegate base. onCreateView
 * inflates the overlay hidden and fully transparent, sized to fill a CoordinatorLayout or
 * FrameLayout parent. setVisible cancels any running fade, then fades the overlay to half alpha or
 * to zero. isVisible reports the overlay's view visibility, not its alpha. onDestroyView drops the
 * binding and animator, so after it setVisible does nothing.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.privovik.common.presentation.databinding.ViewDimBinding

class FragmentDimDelegate(
    rootProvider: () -> View,
    fragment: Fragment
) : FragmentUiDelegate<FragmentDimDelegate>(fragment, rootProvider) {

    /**
     * Becomes true when a fade-in starts and stays true until a fade-out finishes, so it is true
     * during both fades.
     */
    val isVisible: Boolean
        get() = binding?.root?.isVisible == true

    private var binding: ViewDimBinding? = null
    private var visibilityAnimation: ViewPropertyAnimator? = null

    fun setVisible(value: Boolean) {
        // A cancelled fade-out skips its end action, so the overlay is not hidden after a new
        // fade-in has begun.
        visibilityAnimation?.cancel()
        visibilityAnimation = if (value) {
            binding?.root?.fadeIn()
        } else {
            binding?.root?.fadeOut()
        }
        visibilityAnimation?.start()
    }

    override fun onCreateView(parent: ViewGroup): View {
        val _binding = ViewDimBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        _binding.root.apply {
            // Only CoordinatorLayout and FrameLayout parents are accepted; any other parent
            // throws.
            layoutParams = when (parent) {
                is CoordinatorLayout -> CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                is FrameLayout -> FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, Gravity.CENTER)
                else -> throw IllegalArgumentException("Can't attach $_binding to $parent")
            }
            // Starting hidden at alpha 0 makes the first fade-in run from 0 to 0.5.
            alpha = 0f
            isVisible = false
        }
        binding = _binding
        return _binding.root
    }

    override fun onDestroyView() {
        visibilityAnimation?.cancel()
        visibilityAnimation = null
        binding = null
    }

    /**
     * Makes the view visible when the animation starts, then animates alpha to 0.5 over 200 ms.
     */
    private fun View.fadeIn(): ViewPropertyAnimator =
        animate()
            .withStartAction { isVisible = true }
            .alpha(0.5f)
            .setDuration(ENABLE_ANIM_DURATION)

    /**
     * Animates alpha to 0 over 200 ms and hides the view only once the animation ends normally.
     */
    private fun View.fadeOut(): ViewPropertyAnimator =
        animate()
            .withEndAction { isVisible = false }
            .alpha(0f)
            .setDuration(ENABLE_ANIM_DURATION)

    companion object {
        private const val ENABLE_ANIM_DURATION = 200L
    }
}
