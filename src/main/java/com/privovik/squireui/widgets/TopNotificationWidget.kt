package com.privovik.squireui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.privovik.resources.Text
import com.privovik.squireui.databinding.WidgetTopNotificationBinding

private const val SHOW_DURATION = 3000L

/**
 * The bar at the top of the screen that shows a message for a few seconds, then hides.
 */
class TopNotificationWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding = WidgetTopNotificationBinding.inflate(LayoutInflater.from(context), this)

    private val hide = Runnable { isVisible = false }

    init {
        isVisible = false
    }

    /**
     * A message shown while another is visible replaces it and restarts the timer.
     */
    fun show(message: Text) {
        binding.messageView.text = message.resolve(context)
        isVisible = true
        removeCallbacks(hide)
        postDelayed(hide, SHOW_DURATION)
    }
}
