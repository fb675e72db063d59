/*
 * Describes a divider drawn below a list item, holding only the color resource it is tinted with.
 */
package com.privovik.squireui.list.decoration.divider

import androidx.annotation.ColorRes

import com.privovik.squireui.R
import com.privovik.squireui.list.decoration.Decoration

data class BottomDivider(
  @ColorRes val tint: Int
) : Decoration {

  companion object {
    /**
     * Shared instance tinted with systemGray4.
     */
    val default = BottomDivider(R.color.systemGray4)
  }
}
