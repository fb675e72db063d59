/*
 * Shows a horizontal row of four identical pin dots. `setActivePins` marks a prefix of them as
 * selected, which lets each dot's drawable render a selected state for every digit entered.
 */
package com.privovik.squireui.indicators

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.privovik.squireui.R
import com.privovik.squireui.utils.dipToPixels

class PinCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val dots: MutableList<ImageView> = mutableListOf()

    init {
        orientation = HORIZONTAL
        val dot1 = ImageView(context, attrs, defStyleAttr, defStyleRes)
        dots.add(dot1)
        addView(dot1)
        (dot1.layoutParams as LayoutParams).also {
            it.width = 12.dipToPixels(resources)
            it.height = 12.dipToPixels(resources)
            it.marginEnd = 16.dipToPixels(resources)
            dot1.layoutParams = it
        }
        val dot2 = ImageView(context, attrs, defStyleAttr, defStyleRes)
        dots.add(dot2)
        addView(dot2)
        // All four dots share this one LayoutParams object, so changing it on any dot changes them
        // all, including the end margin on the last dot.
        dot2.layoutParams = dot1.layoutParams
        val dot3 = ImageView(context, attrs, defStyleAttr, defStyleRes)
        dots.add(dot3)
        addView(dot3)
        dot3.layoutParams = dot1.layoutParams
        val dot4 = ImageView(context, attrs, defStyleAttr, defStyleRes)
        dots.add(dot4)
        addView(dot4)
        dot4.layoutParams = dot1.layoutParams
        dots.forEach { it.setImageResource(R.drawable.ic_pin) }
    }

    fun setActivePins(number: Int) {
        // Counts from the left. For example, 2 selects indices 0 and 1; 0 or any negative number
        // clears every dot; 4 or more selects all of them.
        dots.forEachIndexed { index, dot -> dot.isSelected = index < number }
    }
}
