/*
 * Shows a date-like value as label text and keeps the raw value for getInputValue. While
 * patternRes is NO_PATTERN, the label uses toString. Otherwise the string resource is used as a
 * DateTimeFormatter pattern in the default locale.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.util.AttributeSet

import com.privovik.squireui.R

import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor

import java.util.Locale

class SquireDateLabelInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireLabelInput
) : SquireLabelInput<TemporalAccessor>(context, attrs, defStyleAttr) {

    private var currentDate: TemporalAccessor? = null
    /**
     * This must be a string resource id holding a pattern; changing it does not reformat the label
     * until the next value is set.
     */
    var patternRes = NO_PATTERN

    override fun setInputValueInternal(value: TemporalAccessor?) {
        if (patternRes == NO_PATTERN) {
            binding.label.text = value?.toString()
        } else {
            val pattern = resources.getString(patternRes)
            binding.label.text = if (value == null) null
            else {
                val formatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
                // This throws if the value lacks fields the pattern needs, for example a LocalDate
                // formatted with "HH:mm".
                formatter.format(value)
            }
        }
        currentDate = value
    }

    override fun getInputValue(): TemporalAccessor? = currentDate
}

/**
 * Marks that no pattern resource has been set.
 */
private const val NO_PATTERN = -1
