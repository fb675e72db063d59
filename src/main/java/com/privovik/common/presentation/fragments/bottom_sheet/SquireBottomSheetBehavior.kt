/*
 * Runs a CoordinatorLayout bottom sheet in one of two modes. When appearances are set, measuring,
 * drag releases, nested-scroll releases and slide events go to the lazily built appearance logic.
 * When the list is empty, the material base behavior handles them. Measuring records the parent
 * size, and the base behavior supplies the insets; createBehaviorInfo combines both for the
 * appearance logic and for a deferred first show. Scrim settings choose the scrim color and
 * opacity and whether touches outside the sheet are blocked; a blocked tap outside dismisses a
 * hideable sheet.
 */
package com.privovik.common.presentation.fragments.bottom_sheet

import android.content.Context
import android.os.Parcelable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.WindowInsetsCompat
import com.privovik.common.lazySet
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.material.MaterialBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.material.SquireBottomSheetAppearanceLogic
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.LazyThreadSafetyMode
import kotlin.math.max

open class SquireBottomSheetBehavior<V : ViewGroup>(context: Context) : MaterialBottomSheetBehavior<V>() {

    // Set when the sheet should be shown as soon as the parent size and insets are known
    private var shouldShowAfterGettingBehaviorInfo = false

    /**
     * Listeners registered by addAppearanceCallback. Because this is a set, adding the same
     * callback object twice keeps a single entry.
     */
    val appearanceCallbacks: MutableSet<AppearanceCallback> = mutableSetOf()
    /**
     * Built on first access without locking. The lambdas let the logic read and replace viewRef
     * and query createBehaviorInfo, so it always sees the current sheet view and sizes.
     */
    private val appearanceLogic by lazy(LazyThreadSafetyMode.NONE) {
        SquireBottomSheetAppearanceLogic<V>(
            this,
            { viewRef },
            { viewRef = it },
            { createBehaviorInfo() },
        )
    }

    var appearances: List<BottomSheetAppearance>
        get() = appearanceLogic.appearances
        set(value) {
            appearanceLogic.appearances = value
        }

    var appearance: BottomSheetAppearance?
        get() = appearanceLogic.appearance
        set(value) {
            appearanceLogic.setCurrentAppearance(value)
        }

    /**
     * An empty appearance list means every overridden hook below defers to the material base
     * behavior.
     */
    private val appearancesLogicActivated
        get() = appearances.isNotEmpty()

    /**
     * Returned by getSmallestCollapsedOffset in place of the base value, but only while appearance
     * is non-null.
     */
    internal var smallestCollapsedOffset = 0

    /**
     * onDown returns true so the detector keeps receiving the gesture and can report
     * onSingleTapUp. The tap is consumed even when the sheet is not hideable, but it only
     * dismisses a hideable sheet.
     */
    private val dismissTouchDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (isHideable) {
                dismiss()
            }
            return true
        }

        override fun onDown(e: MotionEvent): Boolean {
            return true
        }
    })

    /**
     * The block given to lazySet requests a layout of the attached sheet view, so getScrimColor,
     * getScrimOpacity and touch blocking pick up the new settings.
     */
    var scrimInfo by lazySet<ScrimInfo?>(null) {
        viewRef?.get()?.requestLayout()
    }

    /**
     * Any change first drops a pending deferred show. Releasing the postponement on a hidden sheet
     * then shows it in one of three ways. With appearances, it requests a layout so the appearance
     * logic measures. Without them, it collapses at once if sizes are known. Otherwise it defers
     * to applyWindowInsets; for example, parentHeight is still 0 before the first measure, so
     * createBehaviorInfo returns null.
     */
    internal var postponeEnterTransition by lazySet(false) { postponed ->
        shouldShowAfterGettingBehaviorInfo = false
        if (!postponed && state == BottomSheetBehavior.STATE_HIDDEN) {
            when {
                appearancesLogicActivated -> viewRef?.get()?.requestLayout()

                createBehaviorInfo() != null -> state = BottomSheetBehavior.STATE_COLLAPSED

                else -> shouldShowAfterGettingBehaviorInfo = true
            }
        }
    }

    /**
     * The sheet starts hidden, hideable and draggable, with an automatic peek height. The hidden
     * state is set through super.setState directly.
     */
    init {
        maximumVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
        setGestureInsetBottomIgnored(true)
        setDraggable(true)
        setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO, false)
        setHideable(true)
        super.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * The list is assigned before the current appearance, so the selected appearance is already
     * among the appearances.
     */
    fun setSingleAppearance(bottomSheetAppearance: BottomSheetAppearance) {
        appearances = listOf(bottomSheetAppearance)
        appearance = bottomSheetAppearance
    }

    /**
     * Cancels both show paths before hiding. Hideable is set before the hidden state is requested
     * so the hidden state is accepted.
     */
    fun dismiss() {
        postponeEnterTransition = false
        shouldShowAfterGettingBehaviorInfo = false
        appearance = null
        isHideable = true
        state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Parent size is stored only when both specs constrain the size; UNSPECIFIED specs carry no
     * usable size. Measuring itself, and the returned result, come entirely from the appearance
     * logic.
     */
    override fun onMeasureChild(
        parent: CoordinatorLayout,
        child: V,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int,
    ): Boolean {
        if (View.MeasureSpec.getMode(parentWidthMeasureSpec) != View.MeasureSpec.UNSPECIFIED &&
            View.MeasureSpec.getMode(parentHeightMeasureSpec) != View.MeasureSpec.UNSPECIFIED
        ) {
            parentWidth = View.MeasureSpec.getSize(parentWidthMeasureSpec)
            parentHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec)
        }
        return appearanceLogic.onMeasureChild(
            parent,
            child,
            parentWidthMeasureSpec,
            widthUsed,
            parentHeightMeasureSpec,
            heightUsed
        )
    }

    /**
     * Without appearances, this completes a show deferred by postponeEnterTransition once the base
     * has applied the insets. The flag is cleared either way, so one request shows the sheet at
     * most once.
     */
    override fun applyWindowInsets(insets: WindowInsetsCompat) {
        super.applyWindowInsets(insets)
        if (!appearancesLogicActivated) {
            if (shouldShowAfterGettingBehaviorInfo && state == BottomSheetBehavior.STATE_HIDDEN) {
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
            shouldShowAfterGettingBehaviorInfo = false
        }
    }

    /**
     * The appearance logic receives only the vertical velocity.
     */
    override fun onViewReleasedAfterDrag(releasedChild: View, xvel: Float, yvel: Float) {
        if (appearancesLogicActivated) {
            appearanceLogic.onViewReleasedAfterDrag(releasedChild, yvel)
        } else {
            super.onViewReleasedAfterDrag(releasedChild, xvel, yvel)
        }
    }

    /**
     * If the sheet is being dragged in appearance mode, it is settled as if released with zero
     * velocity. The drag helper is then aborted so it stops moving the view.
     */
    override fun setDraggable(draggable: Boolean) {
        super.setDraggable(draggable)
        if (appearancesLogicActivated && state == BottomSheetBehavior.STATE_DRAGGING) {
            viewRef
                ?.get()
                ?.let { appearanceLogic.onViewReleasedAfterNestedScroll(it, 0f) }
            viewDragHelper?.abort()
        }
    }

    /**
     * The appearance logic sees each new top before the base notifies its own slide listeners.
     */
    override fun dispatchOnSlide(top: Int) {
        appearanceLogic.onViewSlide(top)
        super.dispatchOnSlide(top)
    }

    /**
     * Takes over only when the fling comes from the tracked scrolling child after it moved the
     * sheet. The base still runs its bookkeeping, but the result comes from the appearance logic.
     * Velocity is negated because a nested fling reports it with the opposite sign to a drag
     * release.
     */
    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        if (appearancesLogicActivated && nestedScrollingChildRef?.get() == target && nestedScrolled) {
            nestedScrolled = false
            super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
            return appearanceLogic.onViewReleasedAfterNestedScroll(child, -velocityY)
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }

    /**
     * Same guard as onNestedPreFling. Clearing nestedScrolled keeps a later stop or fling from
     * settling the sheet twice. Returning early skips the base snapping logic.
     */
    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        if (appearancesLogicActivated && nestedScrollingChildRef?.get() == target && nestedScrolled) {
            nestedScrolled = false
            appearanceLogic.onViewReleasedAfterNestedScroll(child, 0f)
            return
        }
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
    }

    /**
     * In auto mode the peek is the space below the top inset, at least peekHeightMin and at most
     * the child height. Example: parent 2000, top inset 100, child 1200, min 300 gives max(300,
     * 1900) = 1900, coerced to 1200.
     */
    override fun calculatePeekHeight(): Int {
        return when (peekHeightAuto) {
            true -> max(peekHeightMin, parentHeight - systemInsetsTop).coerceAtMost(childHeight)
            false -> super.calculatePeekHeight()
        }
    }

    // The half-expanded position is the same as the expanded one
    override fun calculateHalfExpandedOffset() {
        halfExpandedOffset = expandedOffset
    }

    /**
     * While no appearance is selected, the material base value applies.
     */
    override fun getSmallestCollapsedOffset(): Int {
        if (appearance == null) {
            return super.getSmallestCollapsedOffset()
        }
        return smallestCollapsedOffset
    }

    /**
     * The color is resolved against the parent context. Without scrimInfo or a color, the base
     * color is used.
     */
    override fun getScrimColor(parent: CoordinatorLayout, child: V): Int {
        return scrimInfo?.color?.resolve(parent.context)
            ?: super.getScrimColor(parent, child)
    }

    /**
     * Unlike the color, opacity has no base fallback, so the scrim is invisible without scrimInfo.
     */
    override fun getScrimOpacity(parent: CoordinatorLayout, child: V): Float {
        return scrimInfo?.opacity ?: 0f
    }

    /**
     * Blocked touches outside the sheet are intercepted so they reach onTouchEvent instead of the
     * views below.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(parent, child, event) ||
            shouldBlockTouchEvent(parent, child, event)
    }

    /**
     * Only touches the base did not consume reach the dismiss detector, and only when they are
     * blocked and outside the sheet.
     */
    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return super.onTouchEvent(parent, child, event) ||
            if (shouldBlockTouchEvent(parent, child, event)) {
                dismissTouchDetector.onTouchEvent(event)
            } else {
                false
            }
    }

    override fun blocksInteractionBelow(parent: CoordinatorLayout, child: V): Boolean {
        return scrimInfo?.blocksInteractionBelow ?: super.blocksInteractionBelow(parent, child)
    }

    /**
     * A touch is blocked only when blocking is enabled and the point lies outside the sheet view's
     * bounds. Touch coordinates are truncated to whole pixels.
     */
    private fun shouldBlockTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return blocksInteractionBelow(parent, child) &&
            !parent.isPointInChildBounds(
                child,
                event.x.toInt(),
                event.y.toInt()
            )
    }

    /**
     * SAVE_NONE means none of the optional settings are saved along with the base state.
     */
    override fun onSaveInstanceState(parent: CoordinatorLayout, child: V): Parcelable {
        setSaveFlags(BottomSheetBehavior.SAVE_NONE)
        return super.onSaveInstanceState(parent, child)
    }

    /**
     * The restore would overwrite the current state, so it is captured first and written back
     * afterwards. The appearance logic is marked as restored before that write.
     */
    override fun onRestoreInstanceState(parent: CoordinatorLayout, child: V, state: Parcelable) {
        val setState = this.state
        super.onRestoreInstanceState(parent, child, state)
        appearanceLogic.afterRestoreState = true
        this.state = setState
    }

    /**
     * Clearing after attaching and before detaching means data tied to an earlier view is not
     * carried over.
     */
    override fun onAttachedToLayoutParams(layoutParams: CoordinatorLayout.LayoutParams) {
        super.onAttachedToLayoutParams(layoutParams)
        appearanceLogic.clear()
    }

    override fun onDetachedFromLayoutParams() {
        appearanceLogic.clear()
        super.onDetachedFromLayoutParams()
    }

    /**
     * Returns null until the parent has been measured with a positive height and both insets are
     * non-negative. For example, parentHeight 0 before the first measure yields null.
     */
    internal fun createBehaviorInfo(): SquireBottomSheetAppearanceLogic.BehaviorInfo? {
        return if (parentHeight > 0 && systemInsetsTop >= 0 && systemInsetsBottom >= 0) {
            SquireBottomSheetAppearanceLogic.BehaviorInfo(parentHeight, systemInsetsTop, systemInsetsBottom)
        } else {
            null
        }
    }

    interface AppearanceCallback {
        fun onAppearanceIdle(appearance: BottomSheetAppearance)
        fun onAppearanceMoving(
            fromAppearance: BottomSheetAppearance,
            toAppearance: BottomSheetAppearance,
            percent: Float,
        )
    }
}

// Little helper method to make adding callbacks less verbose
fun SquireBottomSheetBehavior<*>.addAppearanceCallback(
    onAppearanceIdle: (BottomSheetAppearance) -> Unit = { },
    onAppearanceMoving: (fromAppearance: BottomSheetAppearance, toAppearance: BottomSheetAppearance, percent: Float) -> Unit = { _,_,_ -> }
): SquireBottomSheetBehavior.AppearanceCallback {

    // Adapts the two lambdas to the interface. The defaults do nothing, so callers can pass only
    // the event they need.
    val callback = object: SquireBottomSheetBehavior.AppearanceCallback {

        override fun onAppearanceIdle(
            appearance: BottomSheetAppearance
        ) {
            onAppearanceIdle.invoke(appearance)
        }

        override fun onAppearanceMoving(
            fromAppearance: BottomSheetAppearance,
            toAppearance: BottomSheetAppearance,
            percent: Float
        ) {
            onAppearanceMoving.invoke(fromAppearance, toAppearance, percent)
        }
    }

    // The callback is returned so the caller can later remove it from appearanceCallbacks.
    appearanceCallbacks.add(callback)
    return callback
}
