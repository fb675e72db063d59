/*
 * Strategy for one decoration type, which SquireItemDecoration calls for each decorated item view.
 */
package com.privovik.squireui.list.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

interface DecorationDrawer<T : Decoration> {

    /**
     * Called once per decoration of an item, and all of them share one outRect, so each call sees
     * what earlier decorations wrote.
     */
    fun getItemOffsets(outRect: Rect,
                       view: View,
                       parent: RecyclerView,
                       state: RecyclerView.State,
                       decoration: T)

    fun onDraw(c: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: T)

}
