/*
 * A placeholder view that inflates a layout in the background, then takes its own slot in the
 * parent for the result.
 */
package com.privovik.squireui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater

class AsyncViewStub @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    fun replaceWithLayout(layoutRes: Int, onViewReplaced: () -> Unit) {
        val viewGroup = parent as ViewGroup
        AsyncLayoutInflater(context).inflate(layoutRes, viewGroup) { view, _, _ ->
            if (isAttachedToWindow) {
                viewGroup.addView(view, viewGroup.indexOfChild(this))
                viewGroup.removeView(this)
                onViewReplaced()
            }
        }
    }
}
