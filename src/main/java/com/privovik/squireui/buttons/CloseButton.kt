package com.privovik.squireui.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.privovik.squireui.R

/**
 * The round "x" that closes a sheet or dialog; the screen sets what a tap does.
 */
class CloseButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    init {
        setImageResource(R.drawable.ic_close_search)
        setBackgroundResource(0)
        contentDescription = context.getString(android.R.string.cancel)
    }
}
