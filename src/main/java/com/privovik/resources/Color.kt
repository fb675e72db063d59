/*
 * Parcelable description of a color that becomes an ARGB int only once a Context is supplied, so
 * it can be stored or passed before a theme is known. Subtypes resolve from a color resource, a
 * theme attribute or a literal int. AlphaColor wraps another Color and replaces its alpha.
 */
package com.privovik.resources

import android.content.Context
import android.os.Parcelable
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.color.MaterialColors
import kotlin.math.roundToInt
import kotlinx.parcelize.Parcelize

sealed class Color : Parcelable {

  abstract fun resolve(context: Context): Int

  @Parcelize
  data class ResColor(@ColorRes private val colorResId: Int) : Color() {
    override fun resolve(context: Context): Int {
      return ContextCompat.getColor(context, colorResId)
    }
  }

  @Parcelize
  data class ThemeColor(@AttrRes private val colorAttributeResId: Int) : Color() {
    override fun resolve(context: Context): Int {
      return MaterialColors.getColor(context, colorAttributeResId, "ThemeColor")
    }
  }

  @Parcelize
  data class PlainColor(@ColorInt private val colorInt: Int) : Color() {
    override fun resolve(context: Context): Int {
      return colorInt
    }
  }

  @Parcelize
  data class AlphaColor(private val alpha: Float, private val color: Color) : Color() {
    override fun resolve(context: Context): Int {
      // alpha is a 0..1 fraction scaled to 0..255 and rounded, so 0.5 gives 128 (127.5 rounds up),
      // replacing the inner color's own alpha.
      return ColorUtils.setAlphaComponent(color.resolve(context), (alpha * 0xFF).roundToInt())
    }
  }
}
