/*
 * Base for the divider drawers: loads the list_divider drawable once per instance from the given
 * context and supplies a default transformer list of alpha, then translation-Y. Subclasses read
 * divider both for the height of their item offsets and as the source of their tinted copies.
 */
package com.privovik.squireui.list.decoration.divider

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.privovik.squireui.R
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.DrawableDecorationDrawer
import com.privovik.squireui.list.decoration.transfromers.AlphaTransformer
import com.privovik.squireui.list.decoration.transfromers.TranslationYTransformer
import com.privovik.squireui.list.decoration.transfromers.ViewAwareDrawableTransformer

abstract class DividerDecorationDrawer<T : Decoration>(context: Context) :
  DrawableDecorationDrawer<T>() {

  /**
   * The !! makes construction throw if the drawable resource cannot be loaded.
   */
  protected val divider: Drawable =
    ContextCompat.getDrawable(context, R.drawable.list_divider)!!

  /**
   * Subclasses may extend this list, as the padding-aware drawer does by appending to it.
   */
  override val transformers: List<ViewAwareDrawableTransformer> = listOf(
    AlphaTransformer(),
    TranslationYTransformer()
  )
}
