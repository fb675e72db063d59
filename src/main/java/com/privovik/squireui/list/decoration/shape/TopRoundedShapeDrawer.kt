/*
 * Gives a list item a shape whose top two corners are rounded by a dimension resource, both as a
 * background drawable and as a view outline. The drawable sets only the top corner sizes, and the
 * base class's setupShape then applies the rest of the decoration.
 */
package com.privovik.squireui.list.decoration.shape

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import kotlin.math.roundToInt

internal class TopRoundedShapeDrawer(private val context: Context)
    : RoundedShapeDrawer<RoundedShape.Top>(context) {

    override fun createDrawable(decoration: RoundedShape.Top): Drawable {
        val radius = context.resources.getDimension(decoration.radius)
        val shape = MaterialShapeDrawable(
            ShapeAppearanceModel()
                .toBuilder()
                .setTopLeftCornerSize(radius)
                .setTopRightCornerSize(radius)
                .build()
        )
        return shape.setupShape(decoration)
    }

    override fun setDrawableBounds(view: View, drawable: Drawable) {
        drawable.setBounds(view.left, view.top, view.right, view.bottom + frameHalfWidth)
    }

    override fun createOutlineProvider(decoration: RoundedShape.Top): ViewOutlineProvider {
        return object : ViewOutlineProvider() {

            val radius = context.resources.getDimension(decoration.radius)

            override fun getOutline(view: View, outline: Outline) {
                // The rect reaches radius pixels below the view, so its rounded bottom corners
                // fall outside the view and are clipped square; a height of 100 and a radius of
                // 8.4 give a bottom of 108.
                outline.setRoundRect(0, 0, view.width, view.height + radius.roundToInt(), radius)
            }
        }
    }
}
