/*
 * Adds spacing between RecyclerView items, given as a dimension resource, dp or raw pixels. The
 * resource and dp variants convert to pixels and delegate to setItemSpacingPx.
 */
@file:JvmName("RecyclerViewExtensionsKt")

package com.privovik.squireui.utils

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squireui.widgets.LinearSpaceItemDecoration

fun RecyclerView.setItemSpacingRes(@DimenRes itemSpacingRes: Int, addSpaceAboveFirstItem: Boolean = false, addSpaceBelowLastItem: Boolean = false) {
    // toInt truncates a fractional pixel value.
    setItemSpacingPx(resToPx(itemSpacingRes, resources).toInt(), addSpaceAboveFirstItem, addSpaceBelowLastItem)
}

fun RecyclerView.setItemSpacingDp(spacingDp: Int, addSpaceAboveFirstItem: Boolean = false, addSpaceBelowLastItem: Boolean = false) {
    setItemSpacingPx(dipToPixels(spacingDp, resources), addSpaceAboveFirstItem, addSpaceBelowLastItem)
}

fun RecyclerView.setItemSpacingPx(spacingPx: Int, addSpaceAboveFirstItem: Boolean = false, addSpaceBelowLastItem: Boolean = false) {
    // Zero or negative spacing adds nothing. Each call adds one more decoration and never removes
    // earlier ones.
    if (spacingPx > 0) {
        // Integer division halves the value, so 15 px passes 7.
        addItemDecoration(LinearSpaceItemDecoration(
            verticalSpacing = spacingPx / 2,
            addSpaceAboveFirstItem = addSpaceAboveFirstItem,
            addSpaceBelowLastItem = addSpaceBelowLastItem
        ))
    }
}
