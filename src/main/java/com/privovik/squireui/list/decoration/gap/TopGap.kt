/*
 * Top gap decoration holding a dimension resource id; preset grid1 is the default top gap that
 * applyVerticalGridGap adds from the second grid row on.
 */
package com.privovik.squireui.list.decoration.gap

import com.privovik.squireui.R
import com.privovik.squireui.list.decoration.Decoration

data class TopGap(val gap: Int) : Decoration {
    companion object {
        val gridHalf = TopGap(R.dimen.grid_0_5)
        val grid1 = TopGap(R.dimen.grid_1)
        val grid1_25 = TopGap(R.dimen.grid_1_25)
        val grid1_5 = TopGap(R.dimen.grid_1_5)
        val grid2 = TopGap(R.dimen.grid_2)
        val grid3 = TopGap(R.dimen.grid_3)
        val grid4 = TopGap(R.dimen.grid_4)
    }
}
