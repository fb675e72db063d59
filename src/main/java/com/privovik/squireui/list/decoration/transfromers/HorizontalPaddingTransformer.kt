/*
 * Narrows a drawable's current bounds by the view's left and right padding, so bounds of 0..400
 * with 16 padding on each side become 16..384.
 */
package com.privovik.squireui.list.decoration.transfromers

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.updateBounds

internal class HorizontalPaddingTransformer : ViewAwareDrawableTransformer {

    override fun transform(drawable: Drawable, view: View) {
        drawable.updateBounds(
            left = drawable.bounds.left + view.paddingLeft,
            right = drawable.bounds.right - view.paddingRight
        )
    }
}
