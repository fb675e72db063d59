/*
 * Drives a bottom sheet inside a CoordinatorLayout. Each layout reads the parent and child sizes
 * and works out the top offsets for the expanded, half-expanded, collapsed and hidden states, then
 * puts the child at the offset of the current state. Touches go through a ViewDragHelper whose
 * callback clamps the drag, reports slides and picks a target state on release. Vertical nested
 * scrolls from the first visible nested-scrolling view in the sheet move the sheet directly and
 * pick a target when they stop. Both paths end in settleToState, which animates frame by frame
 * through a SettleRunnable and reports each state change to the registered callbacks.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.material;

import static com.google.android.material.bottomsheet.BottomSheetBehavior.PEEK_HEIGHT_AUTO;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.SAVE_HIDEABLE;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.SAVE_PEEK_HEIGHT;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.customview.view.AbsSavedState;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The app's bottom sheet behavior: the states, dragging, nested scrolling and settling of a bottom
 * sheet, with its layout steps (peek height, offsets, layout offset, release, settle) open to
 * {@code SquireBottomSheetBehavior}, which places the sheet by its appearances. State and save-flag
 * values are Material's {@code BottomSheetBehavior} constants.
 */
public class MaterialBottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /** Gets state changes and slides of the sheet. */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);
    }

    /**
     * shouldHide hides when the projected top lies more than this fraction of the peek height
     * below the collapsed top.
     */
    private static final float HIDE_THRESHOLD = 0.5f;
    /**
     * The release velocity is scaled by this to project where the sheet would land. Example: top
     * 1500, collapsed 1500, peek 200 and yvel 1200 give newTop 1620, and 120/200 = 0.6 is above
     * 0.5, so the sheet hides.
     */
    private static final float HIDE_FRICTION = 0.1f;

    /**
     * Duplicates are refused on add, and dispatch walks a copy, so a callback may add or remove
     * callbacks while it is being called.
     */
    private final ArrayList<BottomSheetCallback> callbacks = new ArrayList<>();
    /**
     * Bitmask tested in onRestoreInstanceState to decide whether peek height and hideable come
     * back from the saved state.
     */
    private int saveFlags;
    /**
     * Peek height in pixels, floored at 0. It is used only while peekHeightAuto is false.
     */
    private int peekHeight;
    private boolean hideable;
    private boolean draggable = true;
    /**
     * When true, the auto peek height does not add the system bottom inset.
     */
    private boolean gestureInsetBottomIgnored;
    /**
     * Set when a DOWN lands on neither the sheet nor its scrolling child, or when the sheet is
     * hidden or not draggable. Touch handling then lets the gesture pass until UP or CANCEL clears
     * it.
     */
    private boolean ignoreEvents;
    /**
     * Y of the last DOWN. Moves are compared against it and the touch slop.
     */
    private int initialY;
    /**
     * Sign of the last pre-scroll step: positive means the content pushed the sheet up.
     * onStopNestedScroll picks its target from it.
     */
    private int lastNestedScrollDy;
    /**
     * Pointer whose DOWN landed on the scrolling child. While expanded, tryCaptureView leaves that
     * pointer to the child.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Top of the sheet when collapsed. With fitToContents it is never above fitToContentsOffset.
     */
    private int collapsedOffset;
    /**
     * Top that shows the whole child: parentHeight - childHeight, floored at 0.
     */
    private int fitToContentsOffset;

    /**
     * Holds one of Material's state constants. setState with no view and onRestoreInstanceState
     * write it without notifying callbacks.
     */
    private int state = STATE_COLLAPSED;
    /**
     * The newest settle animation. Older SettleRunnables stop because run compares itself to this
     * field.
     */
    private Runnable settleRunnable;

    /**
     * When true the expanded top is fitToContentsOffset, otherwise expandedOffset.
     */
    protected boolean fitToContents = true;
    protected int expandedOffset;

    /**
     * When positive, release velocities are clamped to plus or minus this value.
     */
    protected int maximumVelocity;
    protected boolean peekHeightAuto;
    /**
     * Lowest auto peek height. While it is 0, the first layout loads it from Material's dimension.
     */
    protected int peekHeightMin;
    protected int halfExpandedOffset;
    /**
     * Parent and child sizes, captured on every onLayoutChild before the offsets are recalculated.
     */
    protected int parentWidth;
    protected int parentHeight;
    protected int childHeight;
    /** System bar insets of the sheet; -1 until the first insets arrive. */
    protected int systemInsetsTop = -1;
    /**
     * Added to the auto peek height. Math.max(0, ...) keeps the initial -1 from shrinking it.
     */
    protected int systemInsetsBottom = -1;
    /**
     * True once onNestedPreScroll has moved or tracked the sheet during the current nested scroll.
     * onStopNestedScroll only settles when it is set.
     */
    protected boolean nestedScrolled;
    /**
     * Weak reference to the sheet, set at the first layout.
     */
    protected WeakReference<V> viewRef;
    /**
     * Refreshed on every layout. It may hold null when the sheet has no scrolling view.
     */
    protected WeakReference<View> nestedScrollingChildRef;
    /**
     * Created at the first layout. Before that, settleToState sets the state without animating.
     */
    protected ViewDragHelper viewDragHelper;

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // No new capture while a drag is running or dragging is turned off.
            if (state == STATE_DRAGGING || !draggable) {
                return false;
            }
            // While expanded, a touch on a scrolling child that can still scroll up stays with it.
            if (state == STATE_EXPANDED && activePointerId == pointerId) {
                View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
                if (scroll != null && scroll.canScrollVertically(-1)) {
                    return false;
                }
            }
            // Only the sheet itself can be captured, never its siblings in the parent.
            return viewRef != null && viewRef.get() == child;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Slide offsets are derived from the new top.
            dispatchOnSlide(top);
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            // setStateInternal skips repeats, so this notifies callbacks once per drag.
            if (dragState == ViewDragHelper.STATE_DRAGGING && draggable) {
                setStateInternal(STATE_DRAGGING);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            if (maximumVelocity > 0) {
                // Example: maximumVelocity 8000 and yvel -12000 give -8000, which still counts as
                // an upward release.
                yvel = Math.max(-maximumVelocity, Math.min(maximumVelocity, yvel));
            }
            onViewReleasedAfterDrag(releasedChild, xvel, yvel);
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Keeps the top between the expanded top and the bottom of the drag range. Example:
            // expanded 300, collapsed 1500, not hideable: 100 becomes 300 and 1700 becomes 1500.
            return Math.max(expandedTop(), Math.min(top, getViewVerticalDragRange(child)));
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Horizontal moves are cancelled by keeping the current left.
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // A hideable sheet may be dragged down to the parent's bottom; otherwise only to the
            // collapsed top.
            return hideable ? parentHeight : getSmallestCollapsedOffset();
        }
    };

    public MaterialBottomSheetBehavior() {
    }

    // region Settings

    public void addBottomSheetCallback(@NonNull BottomSheetCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeBottomSheetCallback(@NonNull BottomSheetCallback callback) {
        callbacks.remove(callback);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        V child = viewRef != null ? viewRef.get() : null;
        if (child == null) {
            // Without a view the state is only recorded; the next layout places the sheet.
            this.state = state;
            return;
        }
        // While a layout is pending, the settle is posted so it runs after that layout has
        // recalculated the offsets.
        if (child.isLayoutRequested() && ViewCompat.isAttachedToWindow(child)) {
            child.post(() -> settleToState(child, state, false));
        } else {
            settleToState(child, state, false);
        }
    }

    public boolean isHideable() {
        return hideable;
    }

    public void setHideable(boolean hideable) {
        if (this.hideable != hideable) {
            this.hideable = hideable;
            // Turning hiding off while hidden brings the sheet back collapsed.
            if (!hideable && state == STATE_HIDDEN) {
                setState(STATE_COLLAPSED);
            }
        }
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setGestureInsetBottomIgnored(boolean gestureInsetBottomIgnored) {
        this.gestureInsetBottomIgnored = gestureInsetBottomIgnored;
    }

    public int getPeekHeight() {
        // While auto, the PEEK_HEIGHT_AUTO marker is returned instead of the computed height.
        return peekHeightAuto ? PEEK_HEIGHT_AUTO : peekHeight;
    }

    public void setPeekHeight(int peekHeight) {
        setPeekHeight(peekHeight, false);
    }

    public final void setPeekHeight(int peekHeight, boolean animate) {
        // Choosing auto keeps the last fixed height, so switching back to it later works without
        // loss.
        if (peekHeight == PEEK_HEIGHT_AUTO) {
            peekHeightAuto = true;
        } else {
            peekHeightAuto = false;
            this.peekHeight = Math.max(0, peekHeight);
        }
        V child = viewRef != null ? viewRef.get() : null;
        if (child != null) {
            // The collapsed offset changes at once, but only a collapsed sheet moves: it animates
            // via settle or jumps at the requested layout.
            calculateCollapsedOffset();
            if (state == STATE_COLLAPSED) {
                if (animate) {
                    settleToState(child, STATE_COLLAPSED, false);
                } else {
                    child.requestLayout();
                }
            }
        }
    }

    public void setSaveFlags(int flags) {
        saveFlags = flags;
    }

    // endregion

    // region Layout

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        // The reference is set only once. A different child laid out later does not replace it.
        if (viewRef == null) {
            viewRef = new WeakReference<>(child);
        }
        // The window's insets are read on each layout; the sheet's own inset listeners stay untouched.
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(child);
        if (rootInsets != null) {
            applyWindowInsets(rootInsets);
        }
        if (viewDragHelper == null) {
            viewDragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        if (peekHeightMin == 0) {
            peekHeightMin = parent.getResources().getDimensionPixelSize(
                com.google.android.material.R.dimen.design_bottom_sheet_peek_height_min);
        }
        // Top before the parent lays the child out again. calculateLayoutOffset returns it while
        // the sheet is moving.
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        parentWidth = parent.getWidth();
        parentHeight = parent.getHeight();
        childHeight = child.getHeight();
        onLayoutCalculations();
        // The parent's layout puts the child at its default place; this shifts it by the
        // difference to the computed top. Example: top 0 after layout and target 1500 offset it by
        // 1500.
        ViewCompat.offsetTopAndBottom(child, calculateLayoutOffset(child, savedTop) - child.getTop());
        nestedScrollingChildRef = new WeakReference<>(findScrollingChild(child));
        return true;
    }

    /** Recomputes the offsets of the states from the parent and child sizes. */
    protected void onLayoutCalculations() {
        // Example: parent 2000 and child 1200 give 800, while a child taller than the parent gives
        // 0. This runs first because the collapsed offset depends on it.
        fitToContentsOffset = Math.max(0, parentHeight - childHeight);
        calculateHalfExpandedOffset();
        calculateCollapsedOffset();
    }

    /** The top of the child for the current state; while it moves, the top it had ({@code savedTop}). */
    protected int calculateLayoutOffset(@NonNull View child, int savedTop) {
        if (state == STATE_DRAGGING || state == STATE_SETTLING) {
            return savedTop;
        }
        return getTopOffsetForState(state);
    }

    protected void applyWindowInsets(@NonNull WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Only a change triggers a relayout. The first insets always differ from the initial -1.
        if (systemInsetsTop != bars.top || systemInsetsBottom != bars.bottom) {
            systemInsetsTop = bars.top;
            systemInsetsBottom = bars.bottom;
            V child = viewRef != null ? viewRef.get() : null;
            if (child != null) {
                // Posted: a request made while the sheet is being laid out would be lost.
                child.post(child::requestLayout);
            }
        }
    }

    protected int calculatePeekHeight() {
        if (peekHeightAuto) {
            // Example: parent 2000 by 1080: 1080*9/16 = 607 and 2000 - 607 = 1393, at least
            // peekHeightMin, capped by a child of 1200 to 1200. A bottom inset of 60 then gives
            // 1260.
            int auto = Math.min(Math.max(peekHeightMin, parentHeight - parentWidth * 9 / 16), childHeight);
            return gestureInsetBottomIgnored ? auto : auto + Math.max(0, systemInsetsBottom);
        }
        return peekHeight;
    }

    protected void calculateHalfExpandedOffset() {
        // Half the parent height. Subclasses may override this.
        halfExpandedOffset = parentHeight / 2;
    }

    private void calculateCollapsedOffset() {
        int peek = calculatePeekHeight();
        // Example with fitToContents: parent 2000, child 400 and peek 1260 give max(740, 1600) =
        // 1600, the same top as expanded, so a short sheet never rises above its content.
        collapsedOffset = fitToContents
            ? Math.max(parentHeight - peek, fitToContentsOffset)
            : parentHeight - peek;
    }

    /** The lowest top the sheet can be dragged to while it can't hide. */
    protected int getSmallestCollapsedOffset() {
        return collapsedOffset;
    }

    private int expandedTop() {
        return fitToContents ? fitToContentsOffset : expandedOffset;
    }

    private int getTopOffsetForState(int state) {
        switch (state) {
            case STATE_EXPANDED:
                return expandedTop();
            case STATE_HALF_EXPANDED:
                return halfExpandedOffset;
            case STATE_HIDDEN:
                return parentHeight;
            // Collapsed, dragging, settling and any other value all map to the collapsed top.
            default:
                return collapsedOffset;
        }
    }

    /** The sheet draws no shape of its own (its content gives the background): nothing to update. */
    protected void updateDrawableForTargetState(int state) {
    }

    // endregion

    // region Moving

    /** Moves the child to the top of {@code state}; {@code isReleasingView} when a drag has just ended. */
    protected void settleToState(@NonNull View child, int state, boolean isReleasingView) {
        // settleCapturedViewAt continues the view the helper holds after a release, and
        // smoothSlideViewTo moves it otherwise. A false result means no movement is needed, so the
        // state is set at once.
        int top = getTopOffsetForState(state);
        boolean settling = viewDragHelper != null && (isReleasingView
            ? viewDragHelper.settleCapturedViewAt(child.getLeft(), top)
            : viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top));
        if (settling) {
            setStateInternal(STATE_SETTLING);
            // Replacing the field makes any earlier runnable stop on its next frame.
            settleRunnable = new SettleRunnable(child, state);
            ViewCompat.postOnAnimation(child, settleRunnable);
        } else {
            setStateInternal(state);
        }
    }

    private class SettleRunnable implements Runnable {
        private final View view;
        private final int targetState;

        SettleRunnable(View view, int targetState) {
            this.view = view;
            this.targetState = targetState;
        }

        @Override
        public void run() {
            // A newer settle has taken over, so this one ends.
            if (settleRunnable != this) {
                return;
            }
            // continueSettling steps the animation by one frame and returns true while the view is
            // still moving, so the runnable is posted again for the next frame.
            if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this);
            } else if (state == STATE_SETTLING) {
                // Layouts while it moved kept the sheet's top, so content that came meanwhile (a
                // list filled after the first layout) moved the state's top: it settles on to it.
                settleToState(view, targetState, false);
            }
        }
    }

    private void setStateInternal(int state) {
        // Repeated states notify no one.
        if (this.state == state) {
            return;
        }
        this.state = state;
        View bottomSheet = viewRef != null ? viewRef.get() : null;
        if (bottomSheet != null) {
            // A copy is walked because a callback, such as a dialog cancelling itself, may change
            // the list.
            for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
                callback.onStateChanged(bottomSheet, state);
            }
        }
    }

    protected void dispatchOnSlide(int top) {
        View bottomSheet = viewRef != null ? viewRef.get() : null;
        if (bottomSheet == null || callbacks.isEmpty()) {
            return;
        }
        // 1 expanded, 0 collapsed, -1 hidden.
        float slideOffset = top > collapsedOffset || collapsedOffset == expandedTop()
            ? (float) (collapsedOffset - top) / Math.max(1, parentHeight - collapsedOffset)
            : (float) (collapsedOffset - top) / (collapsedOffset - expandedTop());
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onSlide(bottomSheet, slideOffset);
        }
    }

    protected void onViewReleasedAfterDrag(@NonNull View releasedChild, float xvel, float yvel) {
        int target;
        // Any upward velocity expands, and half-expanded is never chosen on release. A hideable
        // sheet hides when shouldHide agrees; no vertical speed or a mostly sideways release goes
        // to the nearest state; other downward releases collapse.
        if (yvel < 0) {
            target = STATE_EXPANDED;
        } else if (hideable && shouldHide(releasedChild, yvel)) {
            target = STATE_HIDDEN;
        } else if (yvel == 0f || Math.abs(xvel) > Math.abs(yvel)) {
            target = nearestStableState(releasedChild.getTop());
        } else {
            target = STATE_COLLAPSED;
        }
        settleToState(releasedChild, target, true);
    }

    private int nearestStableState(int top) {
        // Ties go to collapsed because the comparison is strict.
        return Math.abs(top - expandedTop()) < Math.abs(top - collapsedOffset) ? STATE_EXPANDED : STATE_COLLAPSED;
    }

    private boolean shouldHide(@NonNull View child, float yvel) {
        // A sheet above the collapsed top never hides, whatever its speed.
        if (child.getTop() < collapsedOffset) {
            return false;
        }
        float newTop = child.getTop() + yvel * HIDE_FRICTION;
        return Math.abs(newTop - collapsedOffset) / (float) Math.max(1, calculatePeekHeight()) > HIDE_THRESHOLD;
    }

    // endregion

    // region Touches and nested scrolling

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // A hidden or non-draggable sheet lets the whole gesture pass.
        if (!child.isShown() || !draggable) {
            ignoreEvents = true;
            return false;
        }
        int action = event.getActionMasked();
        int x = (int) event.getX();
        int y = (int) event.getY();
        View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
        if (action == MotionEvent.ACTION_DOWN) {
            initialY = y;
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            // The pointer is tracked only when the DOWN hits the scrolling child and no settle is
            // running.
            if (state != STATE_SETTLING && scroll != null && parent.isPointInChildBounds(scroll, x, y)) {
                activePointerId = event.getPointerId(event.getActionIndex());
            }
            ignoreEvents = activePointerId == MotionEvent.INVALID_POINTER_ID
                && !parent.isPointInChildBounds(child, x, y);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The flag ends with the gesture. An ignored gesture's UP or CANCEL is itself not
            // intercepted.
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            if (ignoreEvents) {
                ignoreEvents = false;
                return false;
            }
        }
        if (!ignoreEvents && viewDragHelper != null && viewDragHelper.shouldInterceptTouchEvent(event)) {
            return true;
        }
        // A move beyond the touch slop that is outside the scrolling child is intercepted so the
        // sheet itself drags.
        return action == MotionEvent.ACTION_MOVE && scroll != null && !ignoreEvents
            && state != STATE_DRAGGING && !parent.isPointInChildBounds(scroll, x, y)
            && viewDragHelper != null && Math.abs(initialY - y) > viewDragHelper.getTouchSlop();
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        if (!child.isShown()) {
            return false;
        }
        int action = event.getActionMasked();
        // A new DOWN during a drag is consumed so the drag is not disturbed.
        if (state == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // Events keep flowing while a drag is under way, even if dragging was turned off
        // mid-gesture.
        if (viewDragHelper != null && (draggable || state == STATE_DRAGGING)) {
            viewDragHelper.processTouchEvent(event);
            // Past the touch slop the sheet is captured directly when the helper has not started
            // dragging on its own.
            if (action == MotionEvent.ACTION_MOVE && !ignoreEvents
                && viewDragHelper.getViewDragState() != ViewDragHelper.STATE_DRAGGING
                && Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop()) {
                viewDragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
            }
        }
        return !ignoreEvents;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Resets the per-gesture tracking. Only vertical nested scrolls are accepted.
        lastNestedScrollDy = 0;
        nestedScrolled = false;
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed, int type) {
        // Flings after the finger lifts do not move the sheet.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            return;
        }
        View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
        if (target != scroll) {
            return;
        }
        int currentTop = child.getTop();
        int newTop = currentTop - dy;
        // Upward steps move the sheet until the expanded top and pass only the rest on. Example:
        // top 350, expanded 300 and dy 80 consume 50 and leave 30 for the content.
        if (dy > 0) {
            if (newTop < expandedTop()) {
                consumed[1] = currentTop - expandedTop();
                ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                setStateInternal(STATE_EXPANDED);
            } else {
                // Returns before the slide and the tracking flags are updated, so
                // onStopNestedScroll does not settle.
                if (!draggable) {
                    return;
                }
                consumed[1] = dy;
                ViewCompat.offsetTopAndBottom(child, -dy);
                setStateInternal(STATE_DRAGGING);
            }
        } else if (dy < 0 && !target.canScrollVertically(-1)) {
            int limit = hideable ? parentHeight : getSmallestCollapsedOffset();
            if (newTop <= limit) {
                if (!draggable) {
                    return;
                }
                consumed[1] = dy;
                ViewCompat.offsetTopAndBottom(child, -dy);
                setStateInternal(STATE_DRAGGING);
            } else {
                consumed[1] = currentTop - limit;
                ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                setStateInternal(STATE_COLLAPSED);
            }
        }
        dispatchOnSlide(child.getTop());
        lastNestedScrollDy = dy;
        nestedScrolled = true;
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                   @NonNull View target, int type) {
        // A sheet resting at the expanded top is marked expanded whatever view scrolled.
        if (child.getTop() == expandedTop()) {
            setStateInternal(STATE_EXPANDED);
            return;
        }
        View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
        if (target != scroll || !nestedScrolled) {
            return;
        }
        int targetState;
        // The last step decides: up expands, a position past the hide threshold hides a hideable
        // sheet, no step picks the nearest state, and down collapses.
        if (lastNestedScrollDy > 0) {
            targetState = STATE_EXPANDED;
        } else if (hideable && shouldHide(child, 0f)) {
            targetState = STATE_HIDDEN;
        } else if (lastNestedScrollDy == 0) {
            targetState = nearestStableState(child.getTop());
        } else {
            targetState = STATE_COLLAPSED;
        }
        settleToState(child, targetState, false);
        nestedScrolled = false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                    @NonNull View target, float velocityX, float velocityY) {
        View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
        // Flings of the tracked view are consumed while the sheet is not expanded, so the content
        // does not fling under a partly open sheet. When expanded, the base result decides.
        return target == scroll && (state != STATE_EXPANDED
            || super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY));
    }

    /**
     * Depth-first search that returns the first visible view with nested scrolling enabled or
     * implementing NestedScrollingChild, possibly the sheet itself. Hidden subtrees are skipped.
     */
    private View findScrollingChild(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (ViewCompat.isNestedScrollingEnabled(view) || view instanceof NestedScrollingChild) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View scrolling = findScrollingChild(group.getChildAt(i));
                if (scrolling != null) {
                    return scrolling;
                }
            }
        }
        return null;
    }

    // endregion

    // region Saved state

    @NonNull
    @Override
    public Parcelable onSaveInstanceState(@NonNull CoordinatorLayout parent, @NonNull V child) {
        return new SavedState(super.onSaveInstanceState(parent, child), this);
    }

    @Override
    public void onRestoreInstanceState(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(parent, child, saved.getSuperState());
        // Peek height and hideable are restored only when their save flags are set. The state is
        // always restored, without callbacks, and the next layout places the sheet.
        if ((saveFlags & SAVE_PEEK_HEIGHT) != 0) {
            peekHeight = saved.peekHeight;
        }
        if ((saveFlags & SAVE_HIDEABLE) != 0) {
            hideable = saved.hideable;
        }
        // A sheet that was moving comes back collapsed.
        this.state = saved.state == STATE_DRAGGING || saved.state == STATE_SETTLING ? STATE_COLLAPSED : saved.state;
    }

    /**
     * Parcel layout: state, then peekHeight, then hideable as 1 or 0. The reading constructor must
     * follow the same order.
     */
    protected static class SavedState extends AbsSavedState {
        final int state;
        final int peekHeight;
        final boolean hideable;

        SavedState(Parcelable superState, MaterialBottomSheetBehavior<?> behavior) {
            super(superState);
            state = behavior.state;
            // Stores the fixed peek height even while auto is on.
            peekHeight = behavior.peekHeight;
            hideable = behavior.hideable;
        }

        SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            state = source.readInt();
            peekHeight = source.readInt();
            hideable = source.readInt() == 1;
        }

        @Override
        public void writeToParcel(@NonNull Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(state);
            out.writeInt(peekHeight);
            out.writeInt(hideable ? 1 : 0);
        }

        /**
         * A ClassLoaderCreator lets the super state be read with the given class loader.
         */
        public static final Creator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    // endregion
}
