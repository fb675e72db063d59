/*
 * Same shape as BottomDivider, a tint color resource with a systemGray4 default, but handled by
 * the padding-aware drawer.
 */
package com.privovik.squireui.list.decoration.divider

import androidx.annotation.ColorRes

import com.privovik.squireui.R
import com.privovik.squireui.list.decoration.Decoration

data class BottomDividerPaddingAware(
  @ColorRes val tint: Int
) : Decoration {

  companion object {
    val default = BottomDividerPaddingAware(R.color.systemGray4)
  }
}
