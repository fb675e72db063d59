/*
 * Chooses which bottom sheet appearance is shown and writes that choice into
 * SquireBottomSheetBehavior as peek height, expanded offset and collapsed offset. The behavior
 * forwards measure, slide and release events here. onMeasureChild stores the root's wrap-content
 * height, which every LayoutInfo needs, and then applies a pending appearance or picks the nearest
 * one again. Release events predict where a fling will stop and pick from that, while onViewSlide
 * turns the current top into Idle or Moving notifications and resizes the root view. The child is
 * reached only through the getViewRef/setViewRef pair, and an appearance requested before the view
 * can take it waits in pendingAppearance.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.material

import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.LayoutInfo
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.privovik.common.lazySet
import com.privovik.common.presentation.fragments.bottom_sheet.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.views.BottomSheetRootView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.roundToInt
import timber.log.Timber

private const val HIDE_FRICTION = 0.05f
/**
 * Weight on the current appearance's height difference while measuring, so it is kept unless
 * another appearance is clearly closer.
 */
private const val KEEP_DIFF_MULTIPLIER = 0.4

/**
 * A visible height of -1 puts this entry below every real appearance; when a release picks it as
 * nearest, the sheet is dismissed instead of applied.
 */
internal val specialAppearanceForDismiss = object : BottomSheetAppearance {
    override fun calculateVisibleHeight(layoutInfo: LayoutInfo): Int{
        return -1
    }
}

/**
 * Used only as the "from" side of a Moving notification when there is a single appearance; both
 * height methods throw, so receivers must not measure it.
 */
internal val fakeAppearance = object : BottomSheetAppearance {
    override fun calculateVisibleHeight(layoutInfo: LayoutInfo): Int {
        throw IllegalStateException("should not be used")
    }

    override fun calculateFullHeight(layoutInfo: LayoutInfo): Int {
        throw IllegalStateException("should not be used")
    }
}

/**
 * Turns release velocity into extra travel: a release at top 800 with velocity 2000 is treated as
 * if the top were at 900.
 */
private const val MOVEMENT_SPEED_COEFFICIENT = 0.05f

class SquireBottomSheetAppearanceLogic<V : ViewGroup>(
    private val behavior: SquireBottomSheetBehavior<V>,
    private val getViewRef: () -> WeakReference<V>?,
    private val setViewRef: (WeakReference<V>?) -> Unit,
    private val createBehaviorInfo: () -> BehaviorInfo?
) {

    /**
     * Appearance whose offsets were last written to the behavior, or that was chosen during
     * measure and waits for its posted application.
     */
    var appearance: BottomSheetAppearance? = null
        private set

    /**
     * Set from outside; when true, the next pending appearance is applied with AfterRestore, which
     * starts no settle animation; each measure pass that reaches a decision resets it.
     */
    internal var afterRestoreState = false

    /**
     * Appearance requested before it could be applied (view not laid out, layout pending, or no
     * wrap-content height yet); onMeasureChild applies it.
     */
    private var pendingAppearance: BottomSheetAppearance? = null

    /**
     * Позиция top у [child] перед анимацией
     */
    private var childTopBeforeSettling: Int? = null

    /**
     * Высота [child] в режиме wrap_content. Считается при первом измерении и далее хранится,
     * пока корневой view не потребует нового измерения; сбрасывается в [clear].
     */
    private var childWrapContentHeight: Int? = null

    /**
     * The action asks the attached view for a new layout, so the next onMeasureChild picks from
     * the new list.
     */
    var appearances: List<BottomSheetAppearance> by lazySet(emptyList(), action = {
        getViewRef()?.get()?.requestLayout()
    })

    /**
     * Forwards each new notification to every registered appearance callback; null notifies no
     * one.
     */
    private var appearanceNotification: AppearanceNotification? by lazySet(null) {
        when (val newValue = it) {
            is AppearanceNotification.Idle -> behavior.appearanceCallbacks.forEach { callback ->
                callback.onAppearanceIdle(newValue.appearance)
            }
            is AppearanceNotification.Moving -> behavior.appearanceCallbacks.forEach { callback ->
                callback.onAppearanceMoving(newValue.from, newValue.to, newValue.percent)
            }
            null -> {}
        }
    }

    /**
     * Null clears both the current and the pending appearance; an appearance outside appearances
     * is logged and ignored. An appearance is applied at once only when the view is laid out with
     * no layout pending and a LayoutInfo exists, otherwise it is parked as pending. Asking again
     * for the current appearance only clears the pending one.
     */
    fun setCurrentAppearance(appearance: BottomSheetAppearance?) {
        if (appearance == null) {
            pendingAppearance = null
            this.appearance = null
            return
        }
        if (appearance !in appearances) {
            Timber.e("current appearance is not a part of all appearances")
            return
        }
        pendingAppearance = null
        if (this.appearance != appearance) {
            val childRef = getViewRef()?.get()
            val layoutInfo = createLayoutInfo()
            if (layoutInfo != null && childRef != null && childRef.isLaidOut && !childRef.isLayoutRequested) {
                applyAppearance(appearance, layoutInfo, childRef, fromDragHelper = false)
                this.appearance = appearance
            } else {
                pendingAppearance = appearance
            }
        }
    }

    /**
     * Returns false, leaving measurement to the parent, when there is no behavior info, no
     * appearance is known, or the sheet is hidden; otherwise it measures the child itself and
     * returns true.
     */
    fun onMeasureChild(
        parent: CoordinatorLayout,
        child: V,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ): Boolean {
        val defaultLayoutInfo = createBehaviorInfo() ?: return false
        if (pendingAppearance != null) {
            measureChildAndUpdateItsWrapContentHeight(
                parent,
                child,
                parentWidthMeasureSpec,
                widthUsed,
                parentHeightMeasureSpec,
                heightUsed,
                defaultLayoutInfo
            )
            // While the enter transition is postponed, the appearance stays pending for a later
            // pass. The measurement above has just stored childWrapContentHeight, which
            // createLayoutInfo needs.
            if (!behavior.postponeEnterTransition) {
                val layoutInfo = createLayoutInfo()!!
                val pendingAppearance = this.pendingAppearance!!
                tryToApplyAppearanceWithoutRequestLayout(
                    pendingAppearance,
                    layoutInfo,
                    if (afterRestoreState) ApplySource.AfterRestore else ApplySource.FromMeasure,
                    child
                )
                afterRestoreState = false
            }
            return true
        }
        if (appearance == null) {
            return false
        }
        val state = behavior.state
        if (state == BottomSheetBehavior.STATE_HIDDEN) {
            return false
        }
        val prevChildWrapContentHeight = childWrapContentHeight
        measureChildAndUpdateItsWrapContentHeight(
            parent,
            child,
            parentWidthMeasureSpec,
            widthUsed,
            parentHeightMeasureSpec,
            heightUsed,
            defaultLayoutInfo
        )
        // During a drag or settle, an unchanged wrap-content height leaves nothing to pick again,
        // so the movement in progress is left alone.
        if (isDragOrAnimationInProgress(state) &&
            prevChildWrapContentHeight == childWrapContentHeight
        ) {
            afterRestoreState = false
            return true
        }
        // While moving, the only candidate is the current appearance, so only its offsets are
        // refreshed for the new content height; at rest every appearance competes against the
        // height the child shows above the parent's bottom.
        tryToUpdateCurrentAppearance(
            appearances = if (isDragOrAnimationInProgress(state)) {
                listOf(appearance!!)
            } else {
                appearances
            },
            expectedChildHeight = defaultLayoutInfo.parentHeight - behavior.calculateLayoutOffset(child, 0),
            applySource = ApplySource.FromMeasure,
            childRef = child
        )
        afterRestoreState = false
        return true
    }

    /**
     * Returns whether the release left the behavior settling toward a new position.
     */
    fun onViewReleasedAfterNestedScroll(releasedChild: View, velocityY: Float): Boolean {
        return predictNewPositionAndUpdateAppearance(releasedChild, velocityY, ApplySource.Other)
    }

    fun onViewReleasedAfterDrag(releasedChild: View, yvel: Float) {
        predictNewPositionAndUpdateAppearance(releasedChild, yvel, ApplySource.FromDrag)
    }

    /**
     * Example: parent 1600, top 800 and velocity 2000 give newTop 900 and an expected height of
     * 700; the appearance whose visible height is nearest 700 wins, and on a hideable sheet the
     * dismiss entry competes too.
     */
    private fun predictNewPositionAndUpdateAppearance(
        releasedChild: View,
        yVelocity: Float,
        applySource: ApplySource
    ): Boolean {
        val extraMovement = MOVEMENT_SPEED_COEFFICIENT * yVelocity
        val newTop = releasedChild.top + extraMovement
        val newHeight = behavior.parentHeight - newTop.roundToInt()
        tryToUpdateCurrentAppearance(
            appearances = if (behavior.isHideable) {
                appearances + specialAppearanceForDismiss
            } else {
                appearances
            },
            expectedChildHeight = newHeight,
            applySource = applySource
        )
        return behavior.state == BottomSheetBehavior.STATE_SETTLING
    }

    /**
     * Reports where the sheet sits among the appearances while it moves. An exact height match
     * becomes Idle, and otherwise the two appearances around the height define Moving. Positions
     * above the tallest or below the shortest appearance send no notification.
     */
    fun onViewSlide(top: Int) {
        val appearance = this.appearance ?: return
        if (appearances.isEmpty()) return
        val layoutInfo = createLayoutInfo() ?: return
        val childHeight = layoutInfo.parentHeight - top
        val appearanceHeight = appearance.calculateVisibleHeight(layoutInfo)
        // Visible heights of all candidates in ascending order; on a hideable sheet the dismiss
        // entry at -1 comes first.
        val sortedHeights = (if (behavior.isHideable) appearances + specialAppearanceForDismiss else appearances)
            .associateWith { it.calculateVisibleHeight(layoutInfo) }
            .entries
            .sortedBy { it.value }
        val correctAppearance = sortedHeights.find { it.value == childHeight }?.key
        if (correctAppearance != null) {
            this.appearance = correctAppearance
            appearanceStateIdle(correctAppearance, layoutInfo)
            return
        }
        if (appearanceHeight == childHeight) {
            this.appearance = appearance
            appearanceStateIdle(appearance, layoutInfo)
            return
        }
        // between special appearance and next appearance
        if (sortedHeights.size == 1) {
            val child = getViewRef()?.get() ?: return
            updateChildLayoutParamsHeight(child, childHeight)
            val childTopBeforeMoving = childTopBeforeSettling ?: layoutInfo.parentHeight
            val percent = abs(
                (top - childTopBeforeMoving).absoluteValue / (layoutInfo.parentHeight - appearanceHeight - childTopBeforeMoving).toFloat()
            )
            appearanceNotification = AppearanceNotification.Moving(
                from = fakeAppearance,
                to = appearance,
                percent = percent
            )
            return
        }
        // above the highest appearance
        if (childHeight > sortedHeights.last().value) {
            return
        }
        // below the lowest appearance
        if (childHeight < sortedHeights.first().value) {
            return
        }
        if (sortedHeights.size < 2) {
            // caught some situation, return to avoid crash
            return
        }
        // When the child is taller than the current appearance, the pair runs from the tallest
        // height below the child to the shortest above it; otherwise the order flips. With heights
        // 300, 600 and 900, current 600 and child 750, the pair is 600→900 with percent 0.5; with
        // child 450 it is 600→300, again 0.5.
        val firstAppearance = if (childHeight > appearanceHeight) {
            sortedHeights.last { childHeight > it.value }
        } else {
            sortedHeights.first { childHeight < it.value }
        }
        val secondAppearance = if (childHeight > appearanceHeight) {
            sortedHeights.first { childHeight < it.value }
        } else {
            sortedHeights.last { childHeight > it.value }
        }
        // The appearance the movement starts from becomes the current one.
        if (firstAppearance.key != this.appearance) {
            this.appearance = firstAppearance.key
        }
        appearanceStateMoving(
            fromAppearance = firstAppearance.key,
            toAppearance = secondAppearance.key,
            percent = abs(
                (childHeight - firstAppearance.value).toFloat() / (secondAppearance.value - firstAppearance.value)
            ),
            layoutInfo = layoutInfo
        )
    }

    /**
     * Emits Idle and sizes the root view to the appearance's full height.
     */
    private fun appearanceStateIdle(
        appearance: BottomSheetAppearance,
        layoutInfo: LayoutInfo
    ) {
        appearanceNotification = AppearanceNotification.Idle(appearance)
        val child = getViewRef()?.get() ?: return
        updateChildLayoutParamsHeight(child, appearance.calculateFullHeight(layoutInfo))
    }

    /**
     * The root height moves linearly between the two full heights: from 1000 to 1400 at percent
     * 0.25 gives 1100.
     */
    private fun appearanceStateMoving(
        fromAppearance: BottomSheetAppearance,
        toAppearance: BottomSheetAppearance,
        percent: Float,
        layoutInfo: LayoutInfo
    ) {
        appearanceNotification = AppearanceNotification.Moving(fromAppearance, toAppearance, percent)
        val child = getViewRef()?.get() ?: return
        val fromAppearanceHeight = fromAppearance.calculateFullHeight(layoutInfo)
        val toAppearanceHeight = toAppearance.calculateFullHeight(layoutInfo)
        if (fromAppearanceHeight == toAppearanceHeight) {
            updateChildLayoutParamsHeight(child, fromAppearanceHeight)
        } else {
            updateChildLayoutParamsHeight(
                child,
                fromAppearanceHeight + ((toAppearanceHeight - fromAppearanceHeight) * percent).roundToInt()
            )
        }
    }

    /**
     * Calling this method, app needs to update [childWrapContentHeight].
     * Otherwise, there may be a state where the height of some child is lower than
     * the height needed to draw all views from current appearance.
     * If app will calculate this state then app will call [BottomSheetAppearance.apply]
     * only for this child.
     */
    private fun tryToUpdateCurrentAppearance(
        appearances: List<BottomSheetAppearance>,
        expectedChildHeight: Int,
        applySource: ApplySource,
        childRef: V? = null
    ) {
        val layoutInfo = createLayoutInfo() ?: return
        val isDragOrMeasure = appearance != null && applySource == ApplySource.FromMeasure
        // Picks the appearance whose visible height is nearest the expected height. When measuring
        // with a current appearance, that appearance's difference is scaled by 0.4: with current
        // 600, another at 900 and expected 800, the current one scores 80 against 100 and stays.
        val correctAppearance = appearances.minByOrNull {
            val diff = abs(it.calculateVisibleHeight(layoutInfo) - expectedChildHeight)
            if (isDragOrMeasure && it == appearance) (diff * KEEP_DIFF_MULTIPLIER).roundToInt() else diff
        }
        // Only an empty candidate list gives null, which clears the current appearance.
        if (correctAppearance == null) {
            appearance = null
        } else if (correctAppearance == specialAppearanceForDismiss) {
            behavior.dismiss()
        } else {
            tryToApplyAppearanceWithoutRequestLayout(correctAppearance, layoutInfo, applySource, childRef)
        }
    }

    /**
     * Routes by request source: AfterRestore applies without a settle animation, FromDrag and
     * Other apply and settle the child (with or without the drag helper flag), and FromMeasure
     * only records the choice.
     */
    private fun tryToApplyAppearanceWithoutRequestLayout(
        newAppearance: BottomSheetAppearance,
        layoutInfo: LayoutInfo,
        applySource: ApplySource,
        childRef: V? = null
    ) {
        val child = childRef ?: getViewRef()?.get() ?: return
        when (applySource) {
            ApplySource.AfterRestore -> {
                applyAppearance(newAppearance, layoutInfo, child, fromDragHelper = null)
                appearance = newAppearance
            }
            // Inside a measure pass the behavior is not changed; the application is posted to run
            // afterwards and is dropped if a different appearance was chosen in the meantime.
            ApplySource.FromMeasure -> {
                appearance = newAppearance
                child.post {
                    if (newAppearance != appearance) return@post
                    if (appearance == pendingAppearance) {
                        pendingAppearance = null
                    }
                    val newLayoutInfo = createLayoutInfo() ?: return@post
                    tryToApplyAppearanceWithoutRequestLayout(newAppearance, newLayoutInfo, ApplySource.Other)
                }
            }
            ApplySource.FromDrag -> {
                applyAppearance(newAppearance, layoutInfo, child, fromDragHelper = true)
                appearance = newAppearance
            }
            ApplySource.Other -> {
                applyAppearance(newAppearance, layoutInfo, child, fromDragHelper = false)
                appearance = newAppearance
            }
        }
    }

    /**
     * The view reference is held as null while apply() writes the behavior's properties, then
     * restored before the behavior recalculates its layout and drawable. The child's top is saved
     * before settling so onViewSlide can measure progress from it; if no settle follows, Idle is
     * emitted at once.
     */
    private fun applyAppearance(
        newAppearance: BottomSheetAppearance,
        layoutInfo: LayoutInfo,
        child: V,
        fromDragHelper: Boolean?
    ) {
        val oldChildRef = getViewRef()
        setViewRef(null)
        apply(newAppearance, layoutInfo)
        setViewRef(oldChildRef)
        behavior.onLayoutCalculations()
        behavior.updateDrawableForTargetState(behavior.state)
        childTopBeforeSettling = child.top
        if (fromDragHelper != null) {
            behavior.settleToState(child, behavior.state, fromDragHelper)
        }
        if (behavior.state != BottomSheetBehavior.STATE_SETTLING) {
            appearanceStateIdle(newAppearance, layoutInfo)
        }
    }

    /**
     * The new appearance sets the peek height, the tallest appearance sets the expanded offset and
     * the shortest sets the smallest collapsed offset. With parent 2000 and heights 400 and 1200,
     * expandedOffset is 800 and smallestCollapsedOffset is 1600. An empty list falls back to the
     * peek height for both.
     */
    private fun apply(newAppearance: BottomSheetAppearance, layoutInfo: LayoutInfo) {
        val peekHeight: Int = newAppearance.calculateVisibleHeight(layoutInfo)
        val expandedHeight: Int = appearances.maxOfOrNull { it.calculateVisibleHeight(layoutInfo) }
            ?: peekHeight
        val halfExpandedHeight: Int = appearances.minOfOrNull { it.calculateVisibleHeight(layoutInfo) }
            ?: peekHeight
        behavior.fitToContents = false
        behavior.expandedOffset = behavior.parentHeight - expandedHeight
        behavior.smallestCollapsedOffset = behavior.parentHeight - halfExpandedHeight
        behavior.peekHeight = peekHeight
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Null until a measure pass has stored childWrapContentHeight, or when no behavior info is
     * available.
     */
    private fun createLayoutInfo(): LayoutInfo? {
        val behaviorInfo = createBehaviorInfo() ?: return null
        val childWrapContentHeight = childWrapContentHeight ?: return null
        return createLayoutInfo(behaviorInfo, childWrapContentHeight)
    }

    private fun createLayoutInfo(behaviorInfo: BehaviorInfo, childWrapContentHeight: Int): LayoutInfo {
        return LayoutInfo(
            parentHeight = behaviorInfo.parentHeight,
            systemInsetsTop = behaviorInfo.systemInsetsTop,
            systemInsetsBottom = behaviorInfo.systemInsetsBottom,
            childWrapContentHeight = childWrapContentHeight
        )
    }

    /**
     * After this, the next measurement recomputes the wrap-content height with force and sets the
     * root height to exactly that value.
     */
    fun clear() {
        childWrapContentHeight = null
        childTopBeforeSettling = null
    }

    private fun measureChildAndUpdateItsWrapContentHeight(
        parent: CoordinatorLayout,
        child: V,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int,
        behaviorInfo: BehaviorInfo
    ) {
        // The wrap-content height is recomputed when none is stored or when the root asks for it;
        // otherwise the stored value is reused.
        val root = getBottomSheetRoot(child)
        val currentLayoutParamsHeight = root.layoutParams.height
        val currentWrapContentHeight = childWrapContentHeight
        var newWrapContentHeight = if (
            currentWrapContentHeight == null || root.shouldMeasureForBottomSheet()
        ) {
            SquireBottomSheetWrapContentCalculator.measureWrapContentHeight(
                root,
                parentWidthMeasureSpec,
                parentHeightMeasureSpec,
                // force update
                force = currentWrapContentHeight == null
            )
        } else {
            currentWrapContentHeight
        }
        val fullHeightViaCurrentAppearance = appearance
        // Content that fills the space between the insets (parent 2000 with insets 100 and 50
        // means 1850 or more) is replaced by the current appearance's full height for that
        // content.
        if (newWrapContentHeight >= behaviorInfo.parentHeight - behaviorInfo.systemInsetsBottom - behaviorInfo.systemInsetsTop &&
            fullHeightViaCurrentAppearance != null) {
            newWrapContentHeight = fullHeightViaCurrentAppearance.calculateFullHeight(
                createLayoutInfo(behaviorInfo, newWrapContentHeight)
            )
        }
        childWrapContentHeight = newWrapContentHeight
        // The first measurement sets the root height exactly; later ones only grow it to the
        // largest of the current layout height and the old and new wrap-content heights. No layout
        // is requested because this runs during measurement.
        if (currentWrapContentHeight == null) {
            updateChildLayoutParamsHeight(
                child = child,
                layoutParamsHeight = newWrapContentHeight,
                requestLayout = false
            )
        } else {
            updateChildLayoutParamsHeight(
                child = child,
                layoutParamsHeight = max(
                    currentLayoutParamsHeight,
                    max(
                        currentWrapContentHeight,
                        newWrapContentHeight
                    )
                ),
                requestLayout = false
            )
        }
        // Measures the child with the root height just set.
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed)
    }

    private fun updateChildLayoutParamsHeight(
        child: ViewGroup,
        layoutParamsHeight: Int,
        requestLayout: Boolean = true
    ) {
        getBottomSheetRoot(child).updateLayoutParamsHeightForBottomSheet(layoutParamsHeight, requestLayout)
    }

    /**
     * Expects the sheet's first child to be a BottomSheetRootView; any other view makes the cast
     * throw.
     */
    private fun getBottomSheetRoot(child: ViewGroup): BottomSheetRootView {
        return child.getChildAt(0) as BottomSheetRootView
    }

    private fun isDragOrAnimationInProgress(state: Int): Boolean {
        return state == BottomSheetBehavior.STATE_DRAGGING || state == BottomSheetBehavior.STATE_SETTLING
    }

    private enum class ApplySource {
        AfterRestore, FromMeasure, FromDrag, Other
    }

    /**
     * Parent height and system insets; a LayoutInfo is built from these plus the stored
     * wrap-content height.
     */
    data class BehaviorInfo(
        val parentHeight: Int,
        val systemInsetsTop: Int,
        val systemInsetsBottom: Int
    )
}
