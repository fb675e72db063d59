package com.privovik.squireui.utils

import android.text.InputFilter
import android.text.Spanned
import java.text.DecimalFormatSymbols
import java.util.regex.Pattern

/**
 * This class filters a keyboard input to only accept a number of digits before (default 6) and two digits after the decimal separator.
 * The decimal separator character is dependent on the default locale.
 */
class MoneyInputFilter(maximumIntegerDigits: Int = 6) : InputFilter {

    private val decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator
    /**
     * Accepts up to maximumIntegerDigits digits, optionally a separator plus up to two decimals,
     * or a lone separator; "123456.78" passes, "1234567" fails.
     */
    private val pattern = Pattern.compile("[0-9]{0,$maximumIntegerDigits}(\\$decimalSeparator[0-9]{0,2})?|(\\$decimalSeparator)?")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {

        // The text as it would read after the edit, e.g. "5" appended to "12" gives "125".
        val matchString = dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length).toString()

        // Returning "" rejects the whole inserted text.
        return if (matchString != "0" && matchString != "0$decimalSeparator" && !pattern.matcher(matchString).matches())
            "" // the input does not match the pattern, thus the input will not be accepted
        else
            null // the source input is allowed
    }
}
