/*
 * Describes how a bottom sheet's scrim looks (color and opacity) and whether it blocks touches
 * beneath it. By default it blocks touches only when opacity is above zero. Two factories build a
 * themed scrim or a transparent one.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.scrim

import android.content.Context
import com.privovik.common.presentation.R
import com.privovik.resources.Color

data class ScrimInfo(
    val color: Color,
    val opacity: Float,
    val blocksInteractionBelow: Boolean = opacity > 0.0f
) {
    companion object {
        fun default(context: Context): ScrimInfo {
            val defaultScrim = Color.ThemeColor(R.attr.squireColorBackgroundScrim)
            val rgb = defaultScrim.resolve(context)

            // The theme color's own alpha is moved into opacity, and the color is kept fully
            // opaque, so an alpha of 128 becomes an opacity of about 0.502.
            return ScrimInfo(
                color = Color.AlphaColor(1.0f, defaultScrim),
                opacity = android.graphics.Color.alpha(rgb) / 255f
            )
        }

        /**
         * Unlike the constructor default, this blocks touches even at zero opacity unless the
         * caller passes false.
         */
        fun transparent(blocksInteractionBelow: Boolean = true): ScrimInfo {
            return ScrimInfo(
                color = Color.PlainColor(0),
                opacity = 0.0f,
                blocksInteractionBelow = blocksInteractionBelow
            )
        }
    }
}
