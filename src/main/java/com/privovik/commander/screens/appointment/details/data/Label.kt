/*
 * Styles a status label on a TextView: DisplayText sets the resolved text, and BackgroundColor
 * applies the Label it wraps first and then tints the view's background. Wrappers can nest, each
 * adding its own tint.
 */
package com.privovik.commander.screens.appointment.details.data

import android.content.res.ColorStateList
import android.widget.TextView
import com.privovik.resources.Color
import com.privovik.resources.Text

sealed class Label {
    abstract fun applyTo(textView: TextView)
    data class DisplayText(val text: Text) : Label() {
        override fun applyTo(textView: TextView) {
            val context = textView.context
            textView.text = text.resolve(context)
        }
    }
    data class BackgroundColor(val color: Color, val label: Label) : Label() {
        override fun applyTo(textView: TextView) {
            label.applyTo(textView)
            val context = textView.context
            textView.backgroundTintList = ColorStateList.valueOf(color.resolve(context))
        }
    }
}
