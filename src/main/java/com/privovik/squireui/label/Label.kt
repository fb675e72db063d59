package com.privovik.squireui.label

import android.content.res.ColorStateList
import android.widget.TextView
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squireui.R

/**
 * Describes a coloured, rounded text label that styles a given TextView when applied. Solid tints
 * a filled rounded background with the colour and keeps the text's own colouring. Stroke tints an
 * outlined background and also renders the text in that colour. Both resolve text and colour
 * against the TextView's context.
 */
sealed class Label {

    abstract fun apply(textView: TextView)

    data class Solid(
        val text: Text,
        val color: Color
    ) : Label() {

        override fun apply(textView: TextView) {
            textView.setBackgroundResource(R.drawable.background_rounded_6)
            textView.setBackgroundTintList(ColorStateList.valueOf(color.resolve(textView.context)))
            textView.setText(text.resolve(textView.context))
        }

    }

    data class Stroke(
        val text: Text,
        val color: Color
    ) : Label() {

        override fun apply(textView: TextView) {
            textView.setBackgroundResource(R.drawable.background_rounded_stroke_6)
            textView.setBackgroundTintList(ColorStateList.valueOf(color.resolve(textView.context)))
            textView.setText(Text.ColoredText(color, text).resolve(textView.context))
        }

    }

}
