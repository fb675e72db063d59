/*
 * Sets the given margin layout params to the width and height that the holder's item view has at
 * call time.
 */
package com.privovik.commander.screens.booking_flow.services

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

private class SelectServiceUpdateParams(private val holder: RecyclerView.ViewHolder) : (ViewGroup.MarginLayoutParams) -> Unit {
    override fun invoke(params: ViewGroup.MarginLayoutParams) {
        params.width = holder.itemView.width
        params.height = holder.itemView.height
    }
}
