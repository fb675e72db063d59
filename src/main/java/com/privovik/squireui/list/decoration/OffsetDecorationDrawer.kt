/*
 * Base for decorations that only reserve space: onDraw does nothing, and subclasses supply
 * offsets, caching them per decoration through getOffsetFor.
 */
package com.privovik.squireui.list.decoration

import android.graphics.Canvas
import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class OffsetDecorationDrawer<T : Decoration> : DecorationDrawer<T> {

    private val decorationsToOffsets = mutableMapOf<Decoration, Int>()

    override fun onDraw(
        c: Canvas,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        decoration: T
    ) {
        // do nothing because of offset decorations' implementation specific
    }

    /**
     * Calls ifEmpty only on the first lookup of an equal decoration; later lookups return the
     * stored Int.
     */
    protected fun getOffsetFor(decoration: T, ifEmpty: () -> Int): Int {
        return decorationsToOffsets.getOrPut(decoration, ifEmpty)
    }
}
