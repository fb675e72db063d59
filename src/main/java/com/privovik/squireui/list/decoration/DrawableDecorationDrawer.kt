/*
 * Paints a decoration as a Drawable fitted to the item view. onDraw fetches the decoration's
 * cached Drawable or creates it lazily, lets the subclass set its bounds, applies each transformer
 * in list order, then draws it. The cache is keyed by decoration equality, so equal decorations
 * share one Drawable.
 */
package com.privovik.squireui.list.decoration

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.privovik.squireui.list.decoration.transfromers.ViewAwareDrawableTransformer

/**
 * Decoration drawer base class for decorations based on [Drawable] object.
 * Drawables are created once per decoration and cached.
 */
abstract class DrawableDecorationDrawer<T: Decoration>: DecorationDrawer<T> {

    /**
     * Never cleared, so it keeps one Drawable per distinct decoration for as long as the drawer
     * lives.
     */
    private val decorationsToDrawables = mutableMapOf<Decoration, Drawable>()

    open val transformers: List<ViewAwareDrawableTransformer> = emptyList()

    abstract fun setDrawableBounds(view: View, drawable: Drawable)

    abstract fun createDrawable(decoration: T): Drawable

    override fun onDraw(c: Canvas,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State,
                        decoration: T) {
        val drawable = getDrawableFor(decoration) { createDrawable(decoration) }
        // Bounds are set again on every draw because one cached Drawable is reused across
        // different item views.
        setDrawableBounds(view, drawable)
        transformers.forEach { it.transform(drawable, view) }
        drawable.draw(c)
    }

    private fun getDrawableFor(decoration: T, ifEmpty: () -> Drawable): Drawable {
        return decorationsToDrawables.getOrPut(decoration, ifEmpty)
    }
}
