/*
 * Estimates the wrap-content height of a bottom sheet root whose child 1 holds the content and
 * child 0 holds a header. Content is measured first against the full height, and the header gets
 * what is left. Scroll views are looked through to their child, BottomSheetLinearLayout children
 * share a shrinking budget, and other views are measured with an AT_MOST spec. Leaf results are
 * cached per view through weak references and reused until the view requests layout or the caller
 * forces a fresh pass.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.material

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.constraintlayout.motion.widget.BottomSheetMotionLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView

import com.privovik.common.presentation.fragments.bottom_sheet.views.BottomSheetLinearLayout

import java.lang.ref.WeakReference
import kotlin.math.min

object SquireBottomSheetWrapContentCalculator {
    /**
     * Keyed by weak reference, so an entry whose view was collected is removed when the cache is
     * pruned; lookups scan every entry.
     */
    private val measurementCache = mutableMapOf<WeakReference<View>, Int>()

    /**
     * A spec size of zero returns 0 without measuring. Example: a 1000 spec with 700 of content
     * leaves the header at most 300.
     */
    fun measureWrapContentHeight(view: ViewGroup, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int, force: Boolean): Int{
        val bsHeight = MeasureSpec.getSize(parentHeightMeasureSpec)
        if (bsHeight == 0) return 0
        val contentHeight = measureContentHeight(view, parentWidthMeasureSpec, bsHeight, force)
        val headerHeight = measureHeaderHeight(view, parentWidthMeasureSpec, bsHeight - contentHeight, force)
        return contentHeight + headerHeight
    }

    private fun measureContentHeight(view: ViewGroup, parentWidthMeasureSpec: Int, maxHeight: Int, force: Boolean): Int{
        val stickyContainer = view.getChildAt(1)
        return measureViewHeight(stickyContainer, parentWidthMeasureSpec, maxHeight, force)
    }

    private fun measureHeaderHeight(view: ViewGroup, parentWidthMeasureSpec: Int, maxHeight: Int, force: Boolean): Int{
        val headerContainer = view.getChildAt(0) as ViewGroup
        if (headerContainer.childCount == 0){
            return 0
        }

        val childView = headerContainer.getChildAt(0)
        return measureViewHeight(childView, parentWidthMeasureSpec, maxHeight, force)
    }

    /**
     * Scroll containers report their first child's height, so the sheet sizes to what they contain
     * rather than to the scroll view; an empty scroll view counts as 0.
     */
    private fun measureViewHeight(view: View, parentWidthMeasureSpec: Int, maxHeight: Int, force: Boolean): Int{
        return when (view) {
            is NestedScrollView -> {
                val child = view.children.firstOrNull()
                if (child == null){
                    0
                } else {
                    measureViewHeight(child, parentWidthMeasureSpec, maxHeight, force)
                }
            }

            is ScrollView -> {
                val child = view.children.firstOrNull()
                if (child == null){
                    0
                } else {
                    measureViewHeight(child, parentWidthMeasureSpec, maxHeight, force)
                }
            }

            is BottomSheetLinearLayout -> {
                var res = 0
                // Children are measured in ascending weight order, each limited to what is left;
                // with maxHeight 500 and children wanting 300 and 400, the second gets at most
                // 200. Once the budget is used up, the result stays at maxHeight.
                view.children.sortedBy { (it.layoutParams as LinearLayout.LayoutParams).weight }.forEach {
                    if (res >= maxHeight){
                        res = maxHeight // to say to other calculations that theirs childs should be initialized as zero-height only
                    } else {
                        res += measureViewHeight(it, parentWidthMeasureSpec, maxHeight - res, force)
                    }
                }
                min(res, maxHeight)
            }

            else -> {
                if (view is MotionLayout && view !is BottomSheetMotionLayout)
                    throw IllegalStateException("only BottomSheetMotionLayout is supported in BS")

                // Reuses the cached height unless the caller forces a pass or the view has a
                // layout pending.
                val measurement = if (force || view.isLayoutRequested)
                    null
                else
                    findPreviousMeasurement(view)
                measurement ?: run {
                    view.measure(parentWidthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST))
                    // A BottomSheetMotionLayout reports its start-state wrap height instead of its
                    // measured height.
                    val height = if (view is BottomSheetMotionLayout){
                        view.getStartWrapHeight()
                    } else {
                        view.measuredHeight
                    }
                    saveMeasurement(view, height)
                    height
                }
            }
        }
    }

    /**
     * Removes any older entry for the same view before storing, keeping one entry per view.
     */
    private fun saveMeasurement(view: View, result: Int){
        removeItemsWithKey(view)
        measurementCache.put(WeakReference(view), result)
    }

    private fun findPreviousMeasurement(view: View): Int?{
        optimizeCacheMap()
        measurementCache.entries.forEach {
            if (it.key.get() == view)
                return it.value
        }
        return null
    }

    /**
     * Removing entries whose key is null prunes references whose view has been collected.
     */
    private fun optimizeCacheMap(){
        removeItemsWithKey(null)
    }

    private fun removeItemsWithKey(key: View?){
        var iterator = measurementCache.entries.iterator()
        while (iterator.hasNext()){
            val v = iterator.next()
            if (v.key.get() == key){
                iterator.remove()
            }
        }
    }

}
