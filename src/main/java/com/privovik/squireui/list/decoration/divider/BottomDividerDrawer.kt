/*
 * Reserves space under each decorated item and fills it with a tinted copy of the base class's
 * list_divider drawable. The copy sits along the item's bottom edge, inset by grid_2 on both
 * sides. The alpha and translation-Y transformers come unchanged from DividerDecorationDrawer.
 */
package com.privovik.squireui.list.decoration.divider

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.privovik.squireui.R

class BottomDividerDrawer(private val context: Context) : DividerDecorationDrawer<BottomDivider>(
  context = context,
) {

  /**
   * Pixel size of grid_2, read once when the drawer is built and used as the inset at each end of
   * the line.
   */
  private val grid2 = context.resources.getDimensionPixelSize(R.dimen.grid_2)

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State,
    decoration: BottomDivider,
  ) {
    // Uses += so offsets set earlier are kept; the gap equals the divider height, which is where
    // setDrawableBounds places the line.
    outRect.bottom += divider.intrinsicHeight
  }

  /**
   * newDrawable builds a new instance from the divider's constant state, which is then tinted;
   * with no constant state the shared divider is returned untinted.
   */
  override fun createDrawable(decoration: BottomDivider) =
    divider.constantState?.newDrawable()?.also {
      it.setTint(context.getColor(decoration.tint))
    } ?: divider

  override fun setDrawableBounds(view: View, drawable: Drawable) {
    // Example: if grid_2 were 16 px and the view spans x 0..400, the line covers x 16..384 from
    // view.bottom down by its height.
    drawable.setBounds(
      view.left + grid2,
      view.bottom,
      view.right - grid2,
      view.bottom + drawable.intrinsicHeight,
    )
  }


}
