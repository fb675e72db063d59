/*
 * Runs an action once, the next time the RecyclerView's scroll state becomes idle. The listener
 * then removes itself, so later stops do not repeat the action.
 */
@file:JvmName("ListUtilsKt")

package com.privovik.squireui.utils

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.doOnNextScrollStop(action: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                action.invoke()
                removeOnScrollListener(this)
            }
        }
    })
}
