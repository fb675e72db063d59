/*
 * Hosts a header layout and a content layout inside one bottom-sheet binding, hands the root to a
 * subclass for wrapping, and attaches a subclass-created behavior. onCreateView inflates both
 * parts, tints the root, calls wrapContent, and only then calls createBehavior and initBehavior,
 * so the behavior is still null during wrapping. The behavior is configured from isDismissible,
 * isTransitionPostponed and isDefaultCollapsingCallbackEnabled, and reaching the hidden state
 * calls onDialogCollapsed. setupMotionLayoutByAppearanceCallback lets appearance changes drive a
 * MotionLayout, and onDestroyView clears the binding, the behavior and the postponement flag.
 */
package com.privovik.common.presentation.fragments.bottom_sheet

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible

import com.privovik.common.lazySet
import com.privovik.common.presentation.databinding.FragmentBottomSheetWrapperBinding
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.material.MaterialBottomSheetBehavior
import com.privovik.resources.Color

/**
 * headerRes and contentRes are layout ids where 0 means none. Without a header, the header
 * container is hidden and the content is pinned to the top; without content, the content container
 * stays empty.
 */
abstract class BottomSheetWrapperFragment<State : Any, Msg : Any, Deps : Any>(
    private val headerRes: Int,
    private val contentRes: Int
) : EffektFragment<State, Msg, Deps>() {

    override val transactionAnimation: FragmentAnimation? = null

    protected var bottomSheetBinding: FragmentBottomSheetWrapperBinding? = null
        private set

    protected var behavior: SquireBottomSheetBehavior<FrameLayout>? = null
        private set

    /**
     * A new value is pushed to the behavior when one exists, and initBehavior copies the current
     * value when the behavior is created.
     */
    protected open var isDismissible by lazySet(true) {
        behavior?.isHideable = it
    }

    protected var isTransitionPostponed: Boolean = false
        private set

    protected open val backgroundColor: Color = run {
        Color.ThemeColor(com.privovik.common.presentation.R.attr.squireColorBottomSheetBackground)
    }

    /**
     * Setting this to false stops the built-in callback from calling onDialogCollapsed when the
     * sheet hides.
     */
    protected var isDefaultCollapsingCallbackEnabled: Boolean = true

    /**
     * Back presses are ignored while the sheet is not dismissible.
     */
    override val backButtonCallback: () -> Unit = {
        if (isDismissible) {
            dismiss()
        }
    }

    /**
     * Both getters return the first child of their container, which is the inflated layout root.
     * They return null after onDestroyView or when nothing was inflated there.
     */
    protected val header: View?
        get() = bottomSheetBinding?.headerContainer?.children?.firstOrNull()

    protected val content: View?
        get() = bottomSheetBinding?.contentContainer?.children?.firstOrNull()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = with(FragmentBottomSheetWrapperBinding.inflate(inflater, container!!, false)) {
        bottomSheetBinding = this

        // The content is re-anchored to the parent's top and loses its bottom constraint, so its
        // position no longer depends on the hidden header container.
        if (headerRes == 0) {
            headerContainer.isVisible = false
            (contentContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
        } else {
            inflater.inflate(headerRes, headerContainer, true)
        }

        if (contentRes != 0) {
            inflater.inflate(contentRes, contentContainer, true)
        }

        root.backgroundTintList = ColorStateList.valueOf(backgroundColor.resolve(requireContext()))

        // Wrapping happens before the behavior exists, so wrapContent must not call
        // requireBehavior.
        val wrappedContent = wrapContent(bottomSheetBinding!!.root, container)

        behavior = createBehavior().also { initBehavior(it, container) }

        wrappedContent
    }

    protected open fun requireBehavior(): SquireBottomSheetBehavior<FrameLayout> {
        return behavior!!
    }

    protected open fun initBehavior(
        behavior: SquireBottomSheetBehavior<FrameLayout>,
        container: ViewGroup
    ) {
        behavior.postponeEnterTransition = isTransitionPostponed
        behavior.isHideable = isDismissible

        behavior.addBottomSheetCallback(object : MaterialBottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 5 is the hidden state
                if (isDefaultCollapsingCallbackEnabled && newState == 5) {
                    onDialogCollapsed()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Do nothing
            }
        })
    }

    /**
     * The default converter reverses progress when the source state is not initialState. For
     * example, moving from the other state at progress 0.3 sets the layout progress to 0.7.
     */
    protected fun setupMotionLayoutByAppearanceCallback(
        motionLayout: MotionLayout,
        initialState: Int,
        appearanceToState: (BottomSheetAppearance) -> Int,
        progressConverter: (Int, Int, Float) -> Float = { currentState, _, progress ->
            if (currentState != initialState) {
                1 - progress
            } else {
                progress
            }
        }
    ): SquireBottomSheetBehavior.AppearanceCallback {
        fun onAppearanceIdle(motionLayout: MotionLayout, appearance: BottomSheetAppearance) {
            val targetId = appearanceToState(appearance)
            if (motionLayout.currentState != targetId) {
                if (motionLayout.isAttachedToWindow) {
                    // When attached, the four-argument overload with duration 1 makes the jump
                    // practically immediate. A detached layout uses the plain overload instead.
                    motionLayout.transitionToState(targetId, -1, -1, 1)
                } else {
                    motionLayout.transitionToState(targetId)
                }
            }
        }

        // The layout starts in initialState before any appearance events arrive.
        motionLayout.transitionToState(initialState)

        return requireBehavior().addAppearanceCallback(
            onAppearanceIdle = { onAppearanceIdle(motionLayout, it) },
            onAppearanceMoving = { from, to, progress ->
                val currentState = appearanceToState(from)
                val targetId = appearanceToState(to)
                if (currentState == targetId) {
                    onAppearanceIdle(motionLayout, from)
                } else {
                    motionLayout.progress = progressConverter(
                        currentState,
                        targetId,
                        progress
                    )
                }
            }
        )
    }

    abstract fun wrapContent(content: View, container: ViewGroup?): View

    protected abstract fun createBehavior(): SquireBottomSheetBehavior<FrameLayout>

    abstract fun onDialogCollapsed()

    override fun postponeEnterTransition() {
        isTransitionPostponed = true
    }

    override fun startPostponedEnterTransition() {
        // Only the first call after postponing releases the behavior; later calls do nothing.
        if (isTransitionPostponed) {
            isTransitionPostponed = false
            behavior?.postponeEnterTransition = false
        }
    }

    override fun getViewsToApplyBottomInset(): List<View> {
        // This asserts the binding, so it is only valid while the view exists.
        return listOf(bottomSheetBinding!!.contentContainer)
    }

    override fun onStart() {
        super.onStart()
        // Hides the soft input for this view's window on every start.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onDestroyView() {
        bottomSheetBinding = null
        behavior = null
        // Resetting the flag keeps a recreated view from starting postponed.
        isTransitionPostponed = false
        super.onDestroyView()
    }

    protected open fun dismiss() {
        // Any pending postponement is cleared before dismissing. With no behavior, the call only
        // clears the flag.
        isTransitionPostponed = false
        behavior?.dismiss()
    }
}
