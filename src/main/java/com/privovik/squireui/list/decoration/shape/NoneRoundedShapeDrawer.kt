/*
 * Gives a list item a rectangular outline and a square-cornered MaterialShapeDrawable, for items
 * drawn with no rounding.
 */
package com.privovik.squireui.list.decoration.shape

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * The frame of a middle item: square corners over the item's bounds.
 */
class NoneRoundedShapeDrawer(
    private val context: Context
) : RoundedShapeDrawer<RoundedShape.None>(context) {

    override fun createOutlineProvider(decoration: RoundedShape.None) =
        object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Outline coordinates are local to the view, hence 0,0 to width and height.
                outline.setRect(0, 0, view.width, view.height)
            }
        }

    /**
     * A default ShapeAppearanceModel has zero-size corners, so the drawable is square before the
     * base class's setupShape is applied.
     */
    override fun createDrawable(decoration: RoundedShape.None) =
        MaterialShapeDrawable(ShapeAppearanceModel()).setupShape(decoration)

    /**
     * Bounds use left, top, right and bottom, which are in the parent's coordinates, unlike the
     * outline above.
     */
    override fun setDrawableBounds(view: View, drawable: Drawable) =
        drawable.setBounds(view.left, view.top, view.right, view.bottom)
}
