package com.privovik.squireui.list.decoration.transfromers

import android.graphics.drawable.Drawable
import android.view.View

/**
 * A transformation interface to decorate the drawable with the data from the view.
 *
 */
interface ViewAwareDrawableTransformer {

    /**
     * Changes the drawable in place from the view's current state; nothing is returned.
     */
    fun transform(drawable: Drawable, view: View)
}
