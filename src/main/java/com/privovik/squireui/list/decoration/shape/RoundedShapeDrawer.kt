/*
 * Base class for the rounded frame drawers, where each subclass builds the shaped drawable, its
 * bounds and a ViewOutlineProvider for a decoration. On each draw it first runs the base drawing.
 * It then sets the view's outline provider and turns on clipping to the outline, so the item's
 * content is cut to the same rounded shape. Providers are cached per decoration value in a map
 * that only grows.
 */
package com.privovik.squireui.list.decoration.shape

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewOutlineProvider

import androidx.recyclerview.widget.RecyclerView

import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.DrawableDecorationDrawer
import com.privovik.squireui.list.decoration.transfromers.AlphaTransformer
import com.privovik.squireui.list.decoration.transfromers.TranslationYTransformer
import com.privovik.squireui.list.decoration.transfromers.ViewAwareDrawableTransformer
import com.privovik.squireui.utils.dipToPixels
import com.privovik.squireui.utils.getColorCompat
import com.google.android.material.shape.MaterialShapeDrawable

import kotlin.math.roundToInt

abstract class RoundedShapeDrawer<T : RoundedShape>(
    private val context: Context
) : DrawableDecorationDrawer<T>() {

    protected val frameWidth = (dipToPixels(RoundedShape.width.toFloat(), context.resources))
    /**
     * This is half the stroke width rounded to whole pixels, for subclasses that shift their
     * bounds; a 3px stroke gives 2.
     */
    protected val frameHalfWidth = (frameWidth / 2).roundToInt()

    /**
     * Returning Unit means the frame adds no spacing around items.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        decoration: T
    ) = Unit

    override fun onDraw(
        c: Canvas,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        decoration: T
    ) {
        super.onDraw(c, view, parent, state, decoration)

        val outlineProvider = getOutlineProviderFor(decoration) {
            createOutlineProvider(decoration)
        }
        // When the cached provider is already set, the method returns here. That also skips the
        // clip check below, so the view keeps whatever clipToOutline value it already had.
        if (view.outlineProvider == outlineProvider) return
        view.outlineProvider = outlineProvider

        if (view.clipToOutline) return
        view.clipToOutline = true
    }

    abstract fun createOutlineProvider(decoration: T): ViewOutlineProvider

    protected fun MaterialShapeDrawable.setupShape(decoration: T): Drawable {
        val color = getColorCompat(context, decoration.color)
        val style = decoration.style
        // STROKE gives a transparent fill and a colored stroke of frameWidth, while FILL gives a
        // colored fill with a transparent, zero-width stroke.
        setFillColor(if (style == RoundedShape.Style.STROKE) {
            ColorStateList.valueOf(Color.TRANSPARENT)
        } else {
            ColorStateList.valueOf(color)
        })
        setStrokeColor(if (style == RoundedShape.Style.STROKE) {
            ColorStateList.valueOf(color)
        } else {
            ColorStateList.valueOf(Color.TRANSPARENT)
        })
        setStrokeWidth(if (style == RoundedShape.Style.STROKE) frameWidth else 0F)
        return this
    }

    private val decorationsToOutlineProviders =
        mutableMapOf<Decoration, ViewOutlineProvider>()

    /**
     * getOrPut calls ifEmpty only the first time a given decoration value is seen.
     */
    private fun getOutlineProviderFor(decoration: T, ifEmpty: () -> ViewOutlineProvider) =
        decorationsToOutlineProviders.getOrPut(decoration, ifEmpty)

    override val transformers: List<ViewAwareDrawableTransformer> = listOf(
        AlphaTransformer(),
        TranslationYTransformer(),
    )

}
