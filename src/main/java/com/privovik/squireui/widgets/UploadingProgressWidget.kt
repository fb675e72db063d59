package com.privovik.squireui.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlin.math.roundToInt

/**
 * A ring over the avatar while a photo uploads: shown with the uploaded fraction during Progress,
 * hidden otherwise.
 */
class UploadingProgressWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CircularProgressIndicator(context, attrs, defStyleAttr) {

    sealed class State {
        object None : State()
        object Error : State()
        /** [fraction] of the upload done, 0..1. */
        data class Progress(val fraction: Float) : State()
    }

    init {
        max = 100
        visibility = GONE
    }

    fun setState(state: State) {
        visibility = if (state is State.Progress) VISIBLE else GONE
        if (state is State.Progress) setProgressCompat((state.fraction * max).roundToInt(), true)
    }
}
