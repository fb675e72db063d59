/*
 * Parcelable description of a drawable that is built only against a Context. TintedImage and
 * ColorImage resolve a nested Image or Color first, so a nested value resolves recursively down to
 * a resource or a color.
 */
package com.privovik.resources

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import kotlinx.parcelize.Parcelize

sealed class Image : Parcelable {

  abstract fun resolve(context: Context): Drawable

  @Parcelize
  data class ResImage(@DrawableRes val resId: Int) : Image() {
    override fun resolve(context: Context): Drawable {
      return requireNotNull(ContextCompat.getDrawable(context, resId)) {
        "DrawableRes $resId not found"
      }
    }
  }

  @Parcelize
  data class TintedImage(val tint: Color, val image: Image) : Image() {
    override fun resolve(context: Context): Drawable {
      val baseImage = image.resolve(context)
      val tintColor = tint.resolve(context)
      // mutate() keeps the tint on this drawable's own state, not on the constant state shared by
      // other drawables loaded from the same resource.
      baseImage.mutate().setTint(tintColor)
      return baseImage
    }
  }

  @Parcelize
  data class ColorImage(val color: Color) : Image() {
    override fun resolve(context: Context): Drawable {
      return ColorDrawable(color.resolve(context))
    }
  }
}
