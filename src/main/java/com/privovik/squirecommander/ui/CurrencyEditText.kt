package com.privovik.squirecommander.ui

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.util.Currency

/**
 * A field for an amount of money: it takes a decimal number, hints the currency's symbol and
 * reports each change of the amount.
 */
class CurrencyEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private var onValueChanged: ((Double?, String) -> Unit)? = null

    /**
     * The amount typed, or null when the field holds no number.
     */
    val amount: Double?
        get() = text?.toString()?.toDoubleOrNull()

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                onValueChanged?.invoke(amount, s?.toString() ?: "")
            }
        })
    }

    /**
     * The ISO code of the currency, e.g. "USD".
     */
    fun setCurrency(currencyCode: String) {
        hint = Currency.getInstance(currencyCode).symbol
    }

    /**
     * The listener gets the new amount (null when there is none) and the text as typed.
     */
    fun setOnValueChangedListener(listener: (Double?, String) -> Unit) {
        onValueChanged = listener
    }
}
