/*
 * Plays an animated vector drawable, resolved from android:src or else the default style, and
 * loops it while `isLoading` is true. Setting `isLoading` to true makes the view visible,
 * registers a callback that restarts the drawable after each run, and starts it. Setting it to
 * false clears the callbacks, stops the drawable and hides the view as INVISIBLE, so its layout
 * space is kept. `init` ends with `stopLoading`, so the view starts hidden.
 */
package com.privovik.squireui.indicators

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.privovik.squireui.R
import timber.log.Timber

class ProcessingIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireProcessingIndicator
) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private var loadingDrawable: AnimatedVectorDrawableCompat? = null

    var isLoading = false
        set(value) {
            field = value
            if (value) {
                startLoading()
            } else {
                stopLoading()
            }
        }

    init {
        scaleType = ImageView.ScaleType.FIT_XY
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.ProcessingIndicator,
                defStyleAttr,
                R.style.SquireProcessingIndicator
            )
        // A value of 0 means no source resolved. `loadingDrawable` then stays null, and start and
        // stop only toggle visibility.
        val loadingDrawableId = typedArray.getResourceId(R.styleable.ProcessingIndicator_android_src, 0)
        if (loadingDrawableId == 0) {
            Timber.w("Processing indicator's drawable is null. Check it.")
        } else {
            loadingDrawable = AnimatedVectorDrawableCompat.create(context, loadingDrawableId)
            setImageDrawable(loadingDrawable)
        }
        typedArray.recycle()
        stopLoading()
    }

    /**
     * The start callback and `start()` are applied only inside `startLoading`, so call this before
     * setting `isLoading` to true.
     */
    fun setSlowerAnimation() {
        loadingDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.slower_loading_animation)
        setImageDrawable(loadingDrawable)
    }

    private fun startLoading() {
        visibility = VISIBLE
        loadingDrawable?.registerAnimationCallback(
            object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    // The restart is posted to the view's queue rather than run inside the end
                    // callback. It only happens when the drawable passed in is a platform
                    // `AnimatedVectorDrawable`.
                    post {
                        drawable?.let {
                            if (it is AnimatedVectorDrawable) (it).start()
                        }
                    }
                }
            }
        )
        loadingDrawable?.start()
    }

    private fun stopLoading() {
        // Clearing the callbacks before stopping keeps the end callback from restarting the loop.
        // It also drops every callback that earlier `startLoading` calls registered.
        loadingDrawable?.clearAnimationCallbacks()
        loadingDrawable?.stop()
        visibility = INVISIBLE
    }
}
