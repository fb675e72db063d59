/*
 * Shows a progress bar that, on request, shrinks and fades out while a success icon grows and
 * fades in over 300 ms. `showLoading` resets both views instantly to the loading look. Call it
 * first, because the animation only sets end values and so relies on the icon starting at scale 0
 * and alpha 0.
 */
package com.privovik.squireui.indicators

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.privovik.squireui.databinding.ComponentLoadingWithSuccessBinding
import com.privovik.squireui.utils.awaitEnd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * This class is responsible for displaying a loading state with a
 * progress bar that animates out and a success icon that animates in.
 */
class SquireLoadingWithSuccessWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Passing `this` as the parent attaches the inflated views directly into this frame.
     */
    private val binding = ComponentLoadingWithSuccessBinding.inflate(LayoutInflater.from(context), this)
    private val animDuration = 300L

    fun showLoading() {
        binding.progressBar.apply {
            visibility = VISIBLE
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
        }
        binding.successIcon.apply {
            visibility = GONE
            alpha = 0f
            scaleX = 0f
            scaleY = 0f
        }
    }

    suspend fun animateLoadingToSuccess(coroutineScope: CoroutineScope) {
        // Both animations run concurrently in the given scope. `awaitAll` returns once both have
        // finished, and a failure in either one is rethrown here.
        awaitAll(
            coroutineScope.async { animateVisibilityChange(binding.progressBar, visible = false) },
            coroutineScope.async { animateVisibilityChange(binding.successIcon, visible = true) }
        )
    }

    private suspend fun animateVisibilityChange(
        view: View,
        visible: Boolean
    ) {
        // The view is made visible before animating so that a GONE view, such as the success icon,
        // can be seen growing. The final visibility is set only after `awaitEnd` returns, so the
        // progress bar becomes GONE once its fade has ended.
        view.visibility = VISIBLE
        view.animate()
            .setDuration(animDuration)
            .alpha(if (visible) 1f else 0f)
            .scaleX(if (visible) 1f else 0f)
            .scaleY(if (visible) 1f else 0f)
            .also { it.start() }
            .awaitEnd()
        view.visibility = if (visible) VISIBLE else GONE
    }
}
