/*
 * Mirrors the bottom divider for the top edge. Each item gets extra top offset equal to the
 * divider height. A tinted copy of the shared divider is placed in that gap above the view, inset
 * by grid_2 on both sides.
 */
package com.privovik.squireui.list.decoration.divider

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.privovik.squireui.R

class TopDividerDrawer(private val context: Context) : DividerDecorationDrawer<TopDivider>(
    context = context,
) {

  /**
   * Pixel size of grid_2, read once when the drawer is built.
   */
  private val grid2 = context.resources.getDimensionPixelSize(R.dimen.grid_2)

  override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State,
      decoration: TopDivider,
  ) {
    // Reserving the divider height above the item leaves room for the bounds set below, which end
    // at view.top.
    outRect.top += divider.intrinsicHeight
  }

  override fun createDrawable(decoration: TopDivider) =
      divider.constantState?.newDrawable()?.also {
        // The tint color is resolved from the decoration's resource each time a drawable is
        // created.
        it.setTint(context.getColor(decoration.tint))
      } ?: divider

  /**
   * Example: with a divider 2 px high and view.top at 100, the bounds span y 98..100, inside the
   * offset added in getItemOffsets.
   */
  override fun setDrawableBounds(view: View, drawable: Drawable) {
    // Inset by grid_2 at both ends, running from view.top up by the drawable's height.
    drawable.setBounds(
        view.left + grid2,
        view.top - drawable.intrinsicHeight,
        view.right - grid2,
        view.top,
    )
  }
}
