/*
 * Draws a list item's frame with all four corners rounded to the same radius, used for an item
 * that forms a group on its own. The drawable takes the shape's stroke or fill through setupShape,
 * and the outline provider clips the view to a matching rounded rectangle.
 */
package com.privovik.squireui.list.decoration.shape

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewOutlineProvider

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class AllRoundedShapeDrawer(
    private val context: Context
) : RoundedShapeDrawer<RoundedShape.All>(context) {

    override fun createOutlineProvider(decoration: RoundedShape.All) =
        object : ViewOutlineProvider() {
            // The radius is read from the dimension resource once, when the provider is created,
            // rather than on each outline request.
            val radius = context.resources.getDimension(decoration.radius)
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }

    override fun createDrawable(decoration: RoundedShape.All) = run {
        MaterialShapeDrawable(
            ShapeAppearanceModel()
                .toBuilder()
                .setAllCornerSizes(context.resources.getDimension(decoration.radius))
                .build()
        ).setupShape(decoration)
    }

    override fun setDrawableBounds(
        view: View, drawable: Drawable
    ) = drawable.setBounds(view.left, view.top, view.right, view.bottom)

}
