/*
 * Right gap decoration carrying a dimension resource id, not pixels; being a data class, two
 * instances with the same id compare equal.
 */
package com.privovik.squireui.list.decoration.gap

import com.privovik.squireui.R
import com.privovik.squireui.list.decoration.Decoration

data class RightGap(val gap: Int) : Decoration {
    companion object {
        val gridHalf = RightGap(R.dimen.grid_0_5)
        val grid0_75 = RightGap(R.dimen.grid_0_75)
        val grid1 = RightGap(R.dimen.grid_1)
        val grid2 = RightGap(R.dimen.grid_2)
        val grid3 = RightGap(R.dimen.grid_3)
    }
}
