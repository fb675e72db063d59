/*
 * A Material card that starts as a tappable title and, once tapped, turns into a money entry field
 * with a currency symbol, percent label and confirm button. A click in Idle moves the card to a
 * Focused state, focuses the input and shows the keyboard. Each text change parses the input into
 * cents, and outside Idle it switches between Focused.Empty and Focused.Filled, which sets the
 * checked look and whether confirm is enabled. setInputValue supplies the currency, and until it
 * does the parsed value is null.
 */
package com.privovik.commander.screens.charges.tipping

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.privovik.commander.R
import com.privovik.commander.databinding.ViewCustomTipBinding
import com.privovik.commander.screens.charges.tipping.CustomTipView.State.Focused
import com.privovik.commander.screens.charges.tipping.CustomTipView.State.Idle
import com.privovik.common.Money
import com.privovik.common.utils.showSoftKeyboard
import com.privovik.squireui.utils.MoneyInputFilter
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToLong

class CustomTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * The setter ignores assignments of the current state, so updateState runs only on a real
     * change.
     */
    private var state: State = Idle
        set(value) {
            if (field == value) {
                return
            }
            field = value
            updateState()
        }

    /**
     * Inflating with this card as the parent attaches the layout's views directly to the card.
     */
    private val binding = ViewCustomTipBinding.inflate(LayoutInflater.from(context), this)

    var onKeyboardShown: () -> Unit = {}
    var onTextChanged: (Money?) -> Unit = {}
    var percent: String = ""
        set(value) {
            field = value
            binding.percent.setText(value)
        }

    val confirmButton: MaterialButton = binding.confirm

    /**
     * Default-locale currency format with an empty symbol, no grouping and at most two decimals,
     * so 1250 cents, passed as 12.5, becomes "12.5" in a dot-decimal locale.
     */
    private val formatter: NumberFormat = (NumberFormat.getCurrencyInstance() as DecimalFormat).apply {
        isGroupingUsed = false
        minimumFractionDigits = 0
        maximumFractionDigits = 2
        val symbols = DecimalFormatSymbols(Locale.getDefault())
        symbols.currencySymbol = ""
        this.decimalFormatSymbols = symbols
    }
    private var currency: Currency? = null

    init {
        strokeColor = context.getColor(R.color.systemGray3)
        strokeWidth = resources.getDimensionPixelSize(R.dimen.grid_0_125)
        this.setCheckedIcon(null)
        this.cardElevation = 0f
        this.shapeAppearanceModel = ShapeAppearanceModel.builder(
            context, R.style.ShapeAppearance_Squire_CardComponent, 0
        ).build()
        this.setCardBackgroundColor(context.getColorStateList(R.color.selector_primary_checked))
        this.setRippleColorResource(R.color.primaryColorDark)
        this.isCheckable = true

        // Clicks act only from Idle, and a Focused card ignores them.
        setOnClickListener {
            if (state == Idle) {
                updateStateRegardingInputValue(getInputValue())
                showKeyboard()
                onKeyboardShown.invoke()
            }
        }
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val money = getInputValue()
                // In Idle, text changes such as those from setInputValue leave the card collapsed,
                // but listeners are still told the new amount.
                if (state != Idle) {
                    updateStateRegardingInputValue(money)
                }
                onTextChanged.invoke(money)
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        // Assigning the array replaces any filters the layout set on the input.
        binding.input.filters = arrayOf(MoneyInputFilter())

        // The initial Idle value never passes through the state setter, so the matching appearance
        // is applied here.
        updateState()
    }

    /**
     * Set a money value in the input.
     */
    fun setInputValue(value: Money?) {
        // Skipping an equal value avoids rewriting the text and firing the text watcher again.
        if (getInputValue() == value) {
            return
        }
        // The currency is stored before the text is set, so the watcher triggered by setText
        // already parses with it. A null value clears the currency and writes zero.
        currency = value?.currency
        binding.currency.text = value?.localizedSymbol
        setFormattedCents(value?.cents ?: 0L)
    }

    private fun getInputValue(): Money? {
        // The comma is turned into a dot, so "12,5" parses as 12.5 and becomes 1250 cents. Empty
        // or unparseable text counts as 0.
        val value = binding.input.text.toString().replace(',', '.').toFloatOrNull()?.times(100)?.roundToLong() ?: 0L
        // Without a currency the result is null even when the input holds digits.
        val currency = this.currency ?: return null
        return Money(currency, value)
    }

    /**
     * Formats the given cents as a plain amount and puts it into the input.
     */
    private fun setFormattedCents(cents: Long) {
        // Cents are divided into units, so 1999 becomes 19.99. trim removes whitespace left around
        // the empty currency symbol.
        val formatted = formatter.format(cents / 100f).trim()
        binding.input.setText(formatted)
    }

    private fun updateStateRegardingInputValue(value: Money?) {
        // A null amount or zero cents counts as Empty, and any other amount counts as Filled.
        state = if (value == null || value.cents == 0L) Focused.Empty else Focused.Filled
    }

    private fun showKeyboard() = with(binding.input) {
        requestFocus()
        context.showSoftKeyboard(binding.input)
    }

    /**
     * Update view appearance regarding state.
     */
    private fun updateState() {
        // Focused.Empty draws the card checked with confirm disabled. Focused.Filled unchecks it,
        // enables confirm and shows the shadow.
        when (state) {
            Idle -> {
                isChecked = false
                binding.title.isVisible = true
                binding.input.isGone = true
                binding.confirm.isGone = true
                binding.percent.isGone = true
                binding.currency.isGone = true
                binding.shadow.isGone = true
            }
            Focused.Empty -> {
                isChecked = true
                binding.title.isGone = true
                binding.input.isVisible = true
                binding.confirm.isVisible = true
                binding.percent.isVisible = true
                binding.currency.isVisible = true
                binding.shadow.isGone = true

                binding.confirm.isEnabled = false
            }
            Focused.Filled -> {
                isChecked = false
                binding.title.isGone = true
                binding.input.isVisible = true
                binding.confirm.isVisible = true
                binding.percent.isVisible = true
                binding.currency.isVisible = true
                binding.shadow.isVisible = true

                binding.confirm.isEnabled = true
            }
        }
    }

    /**
     * Idle is the collapsed title view, and the two Focused states differ only by whether a
     * non-zero amount is entered.
     */
    sealed class State {
        object Idle : State()
        sealed class Focused : State() {
            object Empty : Focused()
            object Filled : Focused()
        }
    }
}
