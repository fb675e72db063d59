/*
 * Adapts the Glide request listener base class into two optional callbacks that take no arguments,
 * one for failure and one for success. Each override runs its callback first, if one is set, and
 * then returns the base class's result unchanged. That result still decides whether Glide goes on
 * to update the target itself.
 */
package com.privovik.squireui.glide

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target

class SimpleGlideRequestListener(
    private val onLoadFailed: (() -> Unit)? = null,
    private val onResourceReady: (() -> Unit)? = null
) : GlideRequestListener() {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>?,
        isFirstResource: Boolean
    ): Boolean {
        // A null callback is skipped, so the failure is handled only by the base class.
        onLoadFailed?.invoke()
        return super.onLoadFailed(e, model, target, isFirstResource)
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        onResourceReady?.invoke()
        return super.onResourceReady(resource, model, target, dataSource, isFirstResource)
    }
}
