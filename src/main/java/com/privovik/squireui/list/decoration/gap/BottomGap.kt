/*
 * Bottom gap decoration whose gap holds an Android dimension resource id, not a pixel size, with
 * shared presets from the grid dimension scale.
 */
package com.privovik.squireui.list.decoration.gap

import com.privovik.squireui.R
import com.privovik.squireui.list.decoration.Decoration

data class BottomGap(val gap: Int) : Decoration {
    companion object {
        val gridHalf = BottomGap(R.dimen.grid_0_5)
        val grid1 = BottomGap(R.dimen.grid_1)
        val grid1_5 = BottomGap(R.dimen.grid_1_5)
        val grid1_25 = BottomGap(R.dimen.grid_1_25)
        val grid2 = BottomGap(R.dimen.grid_2)
        val grid3 = BottomGap(R.dimen.grid_3)
    }
}
