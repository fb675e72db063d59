/*
 * A NestedScrollView whose scrolling can be switched off at runtime through isScrollEnabled. When
 * scrolling is off, it neither intercepts nor consumes touches, so they pass through to its
 * children. When scrolling is on, it behaves normally but claims drag gestures from its ancestors.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

public class BottomSheetNestedScrollView : NestedScrollView {
    public constructor(context: Context) : super(context)

    public constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    public var isScrollEnabled: Boolean = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (isScrollEnabled) {
            super.onInterceptTouchEvent(ev)
        } else {
            // Calling this on itself also passes the request up the parent chain, so no ancestor
            // intercepts this gesture either.
            requestDisallowInterceptTouchEvent(true)
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isScrollEnabled) {
            if (ev.actionMasked == MotionEvent.ACTION_MOVE) {
                // Each move event asks the ancestors not to intercept, so an enclosing scrolling
                // or dragging parent cannot take over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            super.onTouchEvent(ev)
        } else {
            requestDisallowInterceptTouchEvent(true)
            false
        }
    }
}
