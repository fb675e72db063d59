/*
 * Draws a tinted divider under each item across the view's full width, with no fixed grid_2 inset.
 * Each item is given extra bottom offset equal to the divider height, and the line is placed in
 * that gap. The transformer list is the base alpha and translation-Y pair with a
 * HorizontalPaddingTransformer appended at the end.
 */
package com.privovik.squireui.list.decoration.divider

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.privovik.squireui.list.decoration.transfromers.HorizontalPaddingTransformer
import com.privovik.squireui.list.decoration.transfromers.ViewAwareDrawableTransformer

class BottomDividerPaddingAwareDrawer(private val context: Context) :
  DividerDecorationDrawer<BottomDividerPaddingAware>(
    context = context,
  ) {

  /**
   * super.transformers is already set here because the base class initializes first; + builds a
   * new list and leaves the inherited one unchanged.
   */
  override val transformers: List<ViewAwareDrawableTransformer> =
    super.transformers + HorizontalPaddingTransformer()

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State,
    decoration: BottomDividerPaddingAware,
  ) {
    // Same gap as BottomDividerDrawer: the divider height added below the item on top of any
    // existing offset.
    outRect.bottom += divider.intrinsicHeight
  }

  /**
   * Tinted copy of the shared divider, or the untinted shared divider itself when it has no
   * constant state.
   */
  override fun createDrawable(decoration: BottomDividerPaddingAware) =
    divider.constantState?.newDrawable()?.also {
      it.setTint(context.getColor(decoration.tint))
    } ?: divider

  override fun setDrawableBounds(view: View, drawable: Drawable) {
    // Example: a view spanning x 0..400 gives a line over x 0..400, starting at view.bottom and
    // extending down by the drawable's height.
    drawable.setBounds(
      view.left,
      view.bottom,
      view.right,
      view.bottom + drawable.intrinsicHeight,
    )
  }
}
