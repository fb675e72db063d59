/*
 * A MaterialTextView that forwards all four constructors unchanged and skips setText calls that
 * would not change the text.
 */
package com.privovik.squireui.textviews

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.google.android.material.textview.MaterialTextView

open class SquireTextView : MaterialTextView {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
            context,
            attrs,
            defStyleAttr,
            defStyleRes
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        // Null counts as empty, so setting "Hi" twice, or null over empty text, returns early for
        // NORMAL or SPANNABLE; EDITABLE always reaches super.
        if ((text ?: "") == this.text && (type == TextView.BufferType.NORMAL || type == TextView.BufferType.SPANNABLE))
            return
        super.setText(text, type)
    }

}
