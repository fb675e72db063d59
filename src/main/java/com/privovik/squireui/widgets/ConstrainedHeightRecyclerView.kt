/*
 * Caps a RecyclerView's measured height at maxHeight, read from a layout attribute, by rewriting
 * the height spec in onMeasure.
 */
package com.privovik.squireui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squireui.R

/**
 * RecycleView with max height constraint
 */
open class ConstrainedHeightRecyclerView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
  var maxHeight: Int = 0

  init {
    val typedArray = context.obtainStyledAttributes(
      attrs, R.styleable.ConstrainedHeightRecyclerView
    )
    // getLayoutDimension can yield negative match_parent or wrap_content values; any value that is
    // not positive leaves the height uncapped.
    maxHeight = typedArray.getLayoutDimension(
        R.styleable.ConstrainedHeightRecyclerView_maxHeight,
        maxHeight
    )
    typedArray.recycle()
  }

  override fun onMeasure(
    widthMeasureSpec: Int,
    heightMeasureSpec: Int
  ) {
    // The parent's spec is discarded: with maxHeight 300 the list measures at most 300 px,
    // whatever the parent allowed.
    super.onMeasure(
      widthMeasureSpec,
      if (maxHeight > 0) MeasureSpec.makeMeasureSpec(
        maxHeight,
        MeasureSpec.AT_MOST
      )
      else heightMeasureSpec
    )
  }
}
