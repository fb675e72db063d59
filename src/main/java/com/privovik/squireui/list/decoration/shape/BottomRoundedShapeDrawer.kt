/*
 * Draws the frame for the last item of a group, with only the bottom two corners rounded. The
 * drawable's top edge is raised by half the stroke width, and the outline's top corners are placed
 * outside the view so that clipping cuts them away.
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

class BottomRoundedShapeDrawer(
    private val context: Context
) : RoundedShapeDrawer<RoundedShape.Bottom>(context) {

    override fun createDrawable(decoration: RoundedShape.Bottom) = run {
        val radius = context.resources.getDimension(decoration.radius)
        MaterialShapeDrawable(
            ShapeAppearanceModel()
                .toBuilder()
                .setBottomLeftCornerSize(radius)
                .setBottomRightCornerSize(radius)
                .build()
        ).setupShape(decoration)
    }

    override fun setDrawableBounds(view: View, drawable: Drawable) {
        // With a 1dp stroke at density 3, frameWidth is 3px and frameHalfWidth rounds 1.5 up to 2,
        // so the drawable starts 2px above the view.
        drawable.setBounds(view.left, view.top - frameHalfWidth, view.right, view.bottom)
    }

    override fun createOutlineProvider(decoration: RoundedShape.Bottom): ViewOutlineProvider {
        return object : ViewOutlineProvider() {
            val radius = context.resources.getDimension(decoration.radius)
            /**
             * With a 16px radius the rectangle starts at y -16, so the top arcs span y -16 to 0
             * and lie wholly outside the view.
             */
            override fun getOutline(view: View, outline: Outline) {
                // Start the outline above the view so only the bottom corners are rounded
                outline.setRoundRect(0, -radius.roundToInt(), view.width, view.height, radius)
            }
        }
    }

}
