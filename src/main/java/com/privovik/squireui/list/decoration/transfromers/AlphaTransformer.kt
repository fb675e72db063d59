/*
 * Makes a decoration drawable follow its view's alpha by mapping 0..1 to 0..255, so an alpha of
 * 0.5 becomes 127.
 */
package com.privovik.squireui.list.decoration.transfromers

import android.graphics.drawable.Drawable
import android.view.View

internal class AlphaTransformer : ViewAwareDrawableTransformer {

    override fun transform(drawable: Drawable, view: View) {
        drawable.alpha = (view.alpha * 255).toInt()
    }
}
