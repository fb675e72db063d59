/*
 * Edits a Money amount as plain decimal text, with the currency symbol shown in its own view.
 * Setting a value stores its currency, shows the symbol and writes the cents as a decimal string.
 * Reading parses that text back into cents and pairs them with the stored currency. Every text
 * change, including those made by setting a value, calls setLastEditionTimestamp.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import com.privovik.common.Money
import com.privovik.common.utils.showSoftKeyboard
import com.privovik.squireui.R
import com.privovik.squireui.databinding.InputSquireMoneyBinding
import com.privovik.squireui.utils.MoneyInputFilter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToLong

class SquireMoneyInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireMoneyTextInput
) : SquireInput<Money>(context, attrs, defStyleAttr) {
    
    private val binding = InputSquireMoneyBinding.inflate(LayoutInflater.from(context), inputContainer, true)
    /**
     * Renders cents as a bare number with no grouping and at most two fraction digits, dropping
     * trailing zeros: 1250 cents gives "12.5" and 1200 gives "12". The decimal separator follows
     * the default locale, so it may be a comma.
     */
    private val formatter = (NumberFormat.getCurrencyInstance() as DecimalFormat).apply {
        isGroupingUsed = false
        minimumFractionDigits = 0
        maximumFractionDigits = 2
        // Amounts are shown without a currency symbol; the symbol has its own view
        val symbol = DecimalFormatSymbols(Locale.getDefault())
        // Blanking the symbol leaves only the number and any spacing around it, which
        // setFormattedCents trims.
        symbol.currencySymbol = ""
        decimalFormatSymbols = symbol
    }
    
    /**
     * Remembered from the last value set and null until then; getInputValue returns null while it
     * is null.
     */
    private var currency: Currency? = null
    
    val input = binding.inputView
    
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquireMoneyInput, defStyleAttr, 0)
        
        binding.inputLayout.apply {
            endIconMode = typedArray.getInt(R.styleable.SquireMoneyInput_endIconMode, TextInputLayout.END_ICON_NONE)
            endIconDrawable = typedArray.getDrawable(R.styleable.SquireMoneyInput_endIconDrawable)
        }
        
        binding.inputView.apply {
            // Derived from this view's id plus R.id.input rather than using the host's id
            // directly.
            id = this@SquireMoneyInput.id + R.id.input
            hint = typedArray.getString(R.styleable.SquireMoneyInput_android_hint) ?: ""
            imeOptions = typedArray.getInt(R.styleable.SquireMoneyInput_android_imeOptions, EditorInfo.IME_ACTION_DONE)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                
                override fun afterTextChanged(s: Editable?) {
                    setLastEditionTimestamp()
                }
            })
            
            setTextColor(typedArray.getColor(R.styleable.SquireMoneyInput_android_textColor, Color.BLACK))
            setHintTextColor(textHintColor)
            
            typeface = Typeface.DEFAULT
        }
        
        typedArray.recycle()
        
        // Assigned after setup and replaces any earlier filters, so MoneyInputFilter is the only
        // filter on the field.
        input.filters = arrayOf<InputFilter>(MoneyInputFilter())
    }
    
    override fun requestInputFocus() {
        super.requestInputFocus()
        context.showSoftKeyboard(getFocusableView())
    }
    
    override fun getFocusableView(): TextInputEditText {
        return binding.inputView
    }
    
    override fun setHint(hint: String?) {
        binding.inputView.hint = hint
    }
    
    /**
     * A null value clears the currency and symbol and shows "0".
     */
    override fun setInputValueInternal(value: Money?) {
        this.currency = value?.currency
        binding.currencyView.text = value?.localizedSymbol
        setFormattedCents(value?.cents ?: 0)
    }
    
    override fun getInputValue(): Money? {
        // Commas become dots so locale-formatted text such as "12,5" parses as 12.5; empty or
        // unparseable text counts as 0.0.
        val enteredFloat = input.text.toString().replace(',', '.').toDoubleOrNull() ?: 0.0
        // Rounds to whole cents: 12.5 becomes 1250.
        val cents = (enteredFloat * 100).roundToLong()
        return currency?.let { Money(it, cents) }
    }
    
    private fun setFormattedCents(cents: Long) {
        // Converts cents to units before formatting: 1250 gives 12.5, shown as "12.5" or "12,5"
        // depending on locale. setText then triggers the watcher.
        val text = formatter.format(cents / 100.0).trim()
        binding.inputView.setText(text)
    }
}
