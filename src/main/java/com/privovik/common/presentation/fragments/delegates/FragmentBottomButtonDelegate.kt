/*
 * Adds a button pinned to the bottom of a fragment's view, working through the FragmentUiDelegate
 * lifecycle. onCreateView inflates and places the button, and onDestroyView drops the binding.
 * Title, visibility, enabled and loading state are forwarded to the binding, and their setters
 * have no effect on the view while no binding exists. After each view is created, the first
 * isVisible assignment is applied without animation. Later assignments slide the button in or out.
 * The button's bottom padding grows by the system window inset.
 */
package com.privovik.common.presentation.fragments.delegates

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.privovik.common.doOnApplyWindowInsets
import com.privovik.common.lazySet
import com.privovik.common.presentation.databinding.LayoutBottomButtonBinding
import com.privovik.resources.Text
import com.privovik.common.presentation.R

public class FragmentBottomButtonDelegate(
    rootProvider: () -> View,
    fragment: Fragment,
    initialTitle: Text,
    private val action: () -> Unit
) : FragmentUiDelegate<FragmentBottomButtonDelegate>(fragment, rootProvider) {
    private var visibilityAnimation: ViewPropertyAnimator? = null
    private var isInitialVisibilityApplied: Boolean = false
    private var initialHideListener: OneShotPreDrawListener? = null
    private var binding: LayoutBottomButtonBinding? = null

    /**
     * Updates the label only when a view exists. onCreateView reads the current title when it
     * inflates.
     */
    public var title: Text by lazySet(initialTitle) {
        binding?.button?.setText(title.resolveAsString(binding!!.root.context))
    }

    /**
     * Returns false whenever no view exists.
     */
    public var isVisible: Boolean
        get() = binding?.root?.isVisible == true
        set(isVisible) {
            if (isInitialVisibilityApplied) {
                initialHideListener?.removeListener()
                initialHideListener = null
                visibilityAnimation?.cancel()
                // Any pending initial hide and any running slide are cancelled first, so the
                // newest request decides the final state.
                visibilityAnimation = if (isVisible) {
                    binding?.root?.slideUp()
                } else {
                    binding?.root?.slideDown()
                }
                visibilityAnimation?.start()
            } else {
                // If no binding exists yet, applyInitialVisibility does nothing and the flag stays
                // false, so a later call is treated as the initial one again.
                applyInitialVisibility(isVisible)
            }
        }

    public var isEnabled: Boolean
        get() = binding?.button?.isEnabled == true
        set(isEnabled) {
            binding?.button?.isEnabled = isEnabled
        }

    public var isLoading: Boolean
        get() = binding?.loader?.isLoading == true
        set(isLoading) {
            binding?.loader?.isLoading = isLoading
        }

    override fun onCreateView(parent: android.view.ViewGroup): View {
        val _binding: LayoutBottomButtonBinding =
            LayoutBottomButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val view = _binding.root
        // The parent must be a CoordinatorLayout or a FrameLayout, and any other parent throws. In
        // both supported cases the button is full width and placed at the bottom.
        val params: android.view.ViewGroup.LayoutParams = when (parent) {
            is CoordinatorLayout -> {
                val layoutParams =
                    CoordinatorLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.behavior = BottomButtonBehavior()
                layoutParams
            }

            is FrameLayout -> {
                val layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams
            }

            else -> {
                throw IllegalArgumentException("Can't attach $_binding to $parent")
            }
        }

        view.layoutParams = params

        with(_binding.button) {
            this.setText(this@FragmentBottomButtonDelegate.title.resolveAsString(parent.context))
            this.setOnClickListener { action() }
        }

        // Bottom padding is the inset plus the starting padding, for example 24 + 8 = 32 px, which
        // keeps the button above the system bars.
        view.doOnApplyWindowInsets { v, insets, initialPadding ->
            v.updatePadding(bottom = insets.systemWindowInsetBottom + initialPadding.bottom)
            insets
        }

        // The binding is assigned only at the end, so the property setters take effect only after
        // inflation has finished.
        binding = _binding

        return view
    }

    private fun applyInitialVisibility(isVisible: Boolean) {
        binding?.root?.apply {
            isInitialVisibilityApplied = true
            if (!isVisible) {
                // Hiding waits for the first pre-draw because height is still 0 before layout.
                // Moving the view down by its height means a later slideUp starts from below the
                // screen.
                initialHideListener = OneShotPreDrawListener.add(this) {
                    translationY = height.toFloat()
                    visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroyView() {
        // Resetting these fields makes the next view apply its first visibility without animation
        // again.
        isInitialVisibilityApplied = false
        initialHideListener = null
        visibilityAnimation = null
        binding = null
    }

    /**
     * The view becomes visible as soon as the animation starts and then slides to its resting
     * position at translationY 0.
     */
    private fun View.slideUp(): ViewPropertyAnimator =
        animate()
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    visibility = View.VISIBLE
                }
            })
            .translationY(0f)
            .setDuration(ENABLE_ANIM_DURATION)

    /**
     * animate() returns the view's shared animator, so this listener replaces the one set by
     * slideUp. The view is hidden only at the end, after it has slid fully out by its own height.
     */
    private fun View.slideDown(): ViewPropertyAnimator =
        animate()
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                }
            })
            .translationY(height.toFloat())
            .setDuration(ENABLE_ANIM_DURATION)
}

/**
 * Duration in milliseconds, shared by both slide animations.
 */
private const val ENABLE_ANIM_DURATION = 300L

/**
 * By default the delegate uses the fragment's requireView() as the root and the save string as the
 * title.
 */
fun Fragment.bottomButtonDelegate(
    rootProvider: () -> View = { requireView() },
    title: Text = Text.ResText(R.string.save),
    action: () -> Unit
) = FragmentBottomButtonDelegate(rootProvider, this, title, action)
