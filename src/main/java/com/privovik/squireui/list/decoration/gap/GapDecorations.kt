/*
 * Tags grid items with gap decorations by position, taking the column as index modulo spanCount;
 * each item is changed in place and returned in the same order.
 */
package com.privovik.squireui.list.decoration.gap

import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

fun <T : HasDecorations> List<T>.applyHorizontalGridGap(
        spanCount: Int,
        leftGap: LeftGap = LeftGap.gridHalf,
        rightGap: RightGap = RightGap.gridHalf
): List<T> {
    return mapIndexed { index, item ->
        item.decorations += when (index % spanCount) {
            0 -> listOf(rightGap)
            spanCount - 1 -> listOf(leftGap)
            else -> listOf(leftGap, rightGap)
        }
        item
    }
}

fun <T : HasDecorations> List<T>.applyVerticalGridGap(
        spanCount: Int,
        topGap: TopGap = TopGap.grid1
): List<T> {
    return mapIndexed { index, item ->
        if (index >= spanCount) {
            item.decorations += topGap
        }
        item
    }
}

fun <T : HasDecorations> List<T>.applyHorizontalGridOutGap(
        spanCount: Int
): List<T> {
    return mapIndexed { index, item ->
        item.decorations += when (index % spanCount) {
            0 -> listOf(LeftGap.grid2)
            spanCount - 1 -> listOf(RightGap.grid2)
            else -> emptyList<Decoration>()
        }
        item
    }
}
