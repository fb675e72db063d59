/*
 * Left gap decoration carrying an Android dimension resource id rather than a pixel size, with
 * shared presets along the grid scale.
 */
package com.privovik.squireui.list.decoration.gap

import com.privovik.squireui.R
import com.privovik.squireui.list.decoration.Decoration

data class LeftGap(val gap: Int) : Decoration {
    companion object {
        val gridHalf = LeftGap(R.dimen.grid_0_5)
        val grid0_75 = LeftGap(R.dimen.grid_0_75)
        val grid1 = LeftGap(R.dimen.grid_1)
        val grid2 = LeftGap(R.dimen.grid_2)
        val grid3 = LeftGap(R.dimen.grid_3)
    }
}
