/*
 * Describes a rounded frame decoration for one list item, with variants for the top, bottom,
 * middle and only item of a group. Color and radius hold resource ids that the drawers resolve.
 * Because the variants are data classes, equal values compare equal, so the drawer's cache shares
 * one outline provider between them.
 */
package com.privovik.squireui.list.decoration.shape

import com.privovik.squireui.R
import com.privovik.squireui.list.decoration.Decoration

sealed class RoundedShape : Decoration {
    abstract val color: Int
    abstract val radius: Int
    abstract val style: Style

    enum class Style {
        STROKE, FILL
    }

    data class Top(
        override val color: Int,
        override val radius: Int,
        override val style: Style
    ) : RoundedShape() {
        companion object {
            val default = Top(defaultColor, defaultRadius, Style.STROKE)
        }
    }

    data class Bottom(
        override val color: Int,
        override val radius: Int,
        override val style: Style,
    ) : RoundedShape() {
        companion object {
            val default = Bottom(defaultColor, defaultRadius, Style.STROKE)
        }
    }

    data class None(
        override val color: Int,
        override val style: Style
    ) : RoundedShape() {
        /**
         * Middle items have no rounded corners, so the radius is fixed at zero.
         */
        override val radius = 0

        companion object {
            val default = None(defaultColor, Style.STROKE)
        }
    }

    data class All(
        override val color: Int,
        override val radius: Int,
        override val style: Style
    ) : RoundedShape() {
        companion object {
            val default = All(defaultColor, defaultRadius, Style.STROKE)
        }
    }

    companion object {
        /**
         * This is the stroke width in dp, which RoundedShapeDrawer converts to pixels.
         */
        const val width = 1
        val defaultRadius = R.dimen.grid_2
        val defaultColor = R.color.systemGray8
    }

}
