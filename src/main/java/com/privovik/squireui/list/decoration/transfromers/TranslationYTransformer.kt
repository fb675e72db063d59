/*
 * Shifts a drawable's top and bottom by the view's vertical translation, truncated to whole
 * pixels, so the drawable moves with the item; a translation of 12.7 shifts it by 12.
 */
package com.privovik.squireui.list.decoration.transfromers

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.updateBounds

internal class TranslationYTransformer : ViewAwareDrawableTransformer {

    override fun transform(drawable: Drawable, view: View) {
        drawable.updateBounds(
            top = drawable.bounds.top + view.translationY.toInt(),
            bottom = drawable.bounds.bottom + view.translationY.toInt()
        )
    }
}
