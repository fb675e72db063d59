/*
 * After each edit, keeps only the digits, runs them through libphonenumber's as-you-type formatter
 * for the current region, and writes the result back over the whole text. It then passes the
 * result to the listener.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Formats the national part of a phone number as it is typed, the way the chosen country writes
 * it (e.g. "(202) 555-0123" for US), and reports each formatted number.
 */
class InternationalPhoneTextWatcher(
    private var countryIsoCode: String = "US",
    private var countryPhoneCode: Int = 1
) : TextWatcher {

    @Suppress("UNUSED_PARAMETER")
    constructor(context: Context, countryIsoCode: String, countryPhoneCode: Int) : this(countryIsoCode, countryPhoneCode)

    private var onPhoneFormatted: (String) -> Unit = {}
    /**
     * Set while this watcher rewrites the text. replace fires afterTextChanged again, and the
     * early return there stops the watcher from reformatting its own output forever.
     */
    private var selfChange = false

    fun setOnPhoneFormattedListener(listener: (String) -> Unit) {
        onPhoneFormatted = listener
    }

    /**
     * Only stores the new region; the text already in the field is reformatted at the next edit.
     */
    fun updateCountry(countryIsoCode: String, countryPhoneCode: Int) {
        this.countryIsoCode = countryIsoCode
        this.countryPhoneCode = countryPhoneCode
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        if (selfChange) return
        // A fresh formatter is made per edit, so all digits are fed from the start and the value
        // returned for the last digit is the whole formatted number. With no digits, formatted
        // stays empty and the field is cleared.
        val formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryIsoCode)
        var formatted = ""
        s.filter { it.isDigit() }.forEach { formatted = formatter.inputDigit(it) }
        selfChange = true
        s.replace(0, s.length, formatted)
        selfChange = false
        onPhoneFormatted(formatted)
    }
}
