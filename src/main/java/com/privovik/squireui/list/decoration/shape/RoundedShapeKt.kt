/*
 * Marks each item by its position in the list so that the items draw as one framed block: the
 * first gets Top, the last gets Bottom, a lone item gets All and the rest get None.
 */
@file:JvmName("RoundedShapeKt")

package com.privovik.squireui.list.decoration.shape

import com.privovik.squireui.list.decoration.HasDecorations

fun <T : HasDecorations> List<T>.applyRoundedShape(
    color: Int = RoundedShape.defaultColor,
    radius: Int = RoundedShape.defaultRadius,
    style: RoundedShape.Style = RoundedShape.Style.STROKE,
): List<T> = mapIndexed { i, item ->
    item.decorations = when {
        // A list of 3 gives Top, None, Bottom, while a list of 1 fails both size > 1 branches and
        // gets All.
        i == 0 && size > 1 -> item.decorations + RoundedShape.Top(color, radius, style)
        i == size - 1 && size > 1 -> item.decorations + RoundedShape.Bottom(color, radius, style)
        size == 1 -> item.decorations + RoundedShape.All(color, radius, style)
        else -> item.decorations + RoundedShape.None(color, style)
    }
    item
}
