/*
 * Lets the user enter an international phone number as a country code plus national digits, and
 * exposes the parsed result as the input's value. A country list sets the "+code" label and the
 * flag, and tells the formatting watcher which country is active. Each formatted edit is joined to
 * that label text and parsed into currentPhone, which is then reported to onPhoneChangeListener.
 * Values set from code pick the country first and then fill in the national digits, and the
 * country list expands and collapses from the flag icon.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import com.privovik.common.parseInternationalPhone
import com.privovik.common.utils.showSoftKeyboard
import com.privovik.squireui.R
import com.privovik.squireui.databinding.InputSquirePhoneBinding
import com.privovik.squireui.utils.dipToPixels
import com.privovik.squireui.widgets.CountryItem
import com.privovik.squireui.widgets.SelectCountryWidget
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

/**
 * Height limit for the country list in dp, converted to pixels when applied in init.
 */
private const val MAX_HEIGHT = 284

class SquirePhoneInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squirePhoneInput,
) : SquireInput<Phonenumber.PhoneNumber>(context, attrs, defStyleAttr) {

    private val binding: InputSquirePhoneBinding =
        InputSquirePhoneBinding.inflate(
            LayoutInflater.from(context),
            inputContainer,
            true,
        )

    /**
     * The last parsed or assigned number, and the only source for getInputValue; it stays null
     * until a number is formatted or set.
     */
    private var currentPhone: Phonenumber.PhoneNumber? = null

    /**
     * Outline in focusedColor shown around the control only while the country list is open;
     * collapseCountries removes it.
     */
    private val expandedBackground: GradientDrawable = GradientDrawable().apply {
        setStroke(1.dipToPixels(resources), focusedColor)
        cornerRadius = 4.dipToPixels(resources).toFloat()
    }

    internal val textWatcher = InternationalPhoneTextWatcher()

    var onPhoneChangeListener: (Phonenumber.PhoneNumber?) -> Unit = {}

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.SquirePhoneInput,
            defStyleAttr,
            0,
        )
        binding.input.apply {
            imeOptions = a.getInt(R.styleable.SquirePhoneInput_android_imeOptions, EditorInfo.IME_ACTION_NEXT)
        }
        val inputTextColor = a.getColor(R.styleable.SquirePhoneInput_android_textColor, Color.BLACK)
        binding.input.setTextColor(inputTextColor)
        binding.code.setTextColor(inputTextColor)
        binding.chevron.drawable.setTint(inputTextColor)
        a.recycle()
        // The prefix comes from the code label's text, so with "+44" shown and "20 7946 0958"
        // formatted, "+4420 7946 0958" is parsed.
        textWatcher.setOnPhoneFormattedListener { formattedPhone ->
            currentPhone = "${binding.code.text}$formattedPhone".parseInternationalPhone()
            onPhoneChangeListener(currentPhone)
        }
        // This watcher only records the edit time; formatting and parsing are left to textWatcher,
        // added after it.
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setLastEditionTimestamp()
            }
        })
        binding.input.addTextChangedListener(textWatcher)
        binding.input.setHintTextColor(textHintColor)
        binding.countries.apply {
            maxHeight = MAX_HEIGHT.dipToPixels(resources)
        }
        binding.icon.setOnClickListener { toggleCountries() }
        // The code label is set before the watcher is told about the new country, so any number
        // rebuilt afterwards from binding.code.text uses the new prefix.
        binding.countries.selectedListener = object : SelectCountryWidget.OnItemSelected {
            override fun onSelected(item: CountryItem) {
                binding.code.text = "+${item.phoneCode}"
                textWatcher.updateCountry(item.countryIsoCode, item.phoneCode.toInt())
                binding.icon.setImageResource(item.flag)
                collapseCountries()
            }
        }
        // Country code 1 is the starting selection and also the fallback used when a null value is
        // set.
        binding.countries.selectCountryByPhoneCode("1")
    }

    override fun setHint(hint: String?) {
        binding.input.hint = hint
    }

    /**
     * A null value falls back to code 1 and clears the field; otherwise the country comes from
     * countryCode and the field gets only the national significant number.
     */
    override fun setInputValueInternal(value: Phonenumber.PhoneNumber?) {
        currentPhone = value
        binding.countries.selectCountryByPhoneCode(value?.countryCode?.toString() ?: "1")
        binding.input.setText(value?.let { PhoneNumberUtil.getInstance().getNationalSignificantNumber(it) })
    }

    override fun requestInputFocus() {
        super.requestInputFocus()
        context.showSoftKeyboard(getFocusableView())
    }

    override fun getFocusableView(): View = binding.input

    override fun getInputValue(): Phonenumber.PhoneNumber? = currentPhone

    /**
     * The search box gets focus only once the expand animation has finished, and the chevron is
     * flipped to point the other way.
     */
    private fun expandCountries() {
        state = State.Idle
        binding.countries.visibility = View.VISIBLE
        binding.root.background = expandedBackground
        binding.countries.expand {
            binding.countries.search.requestFocus()
        }
        binding.chevron.animate().rotationX(-180f).start()
    }

    /**
     * The list stays VISIBLE until minimize finishes, so isExpanded keeps reporting true while the
     * animation runs.
     */
    internal fun collapseCountries() {
        binding.root.background = null
        binding.countries.minimize {
            binding.countries.visibility = View.GONE
        }
        binding.chevron.animate().rotationX(0f).start()
    }

    private fun isExpanded(): Boolean = binding.countries.visibility == View.VISIBLE

    private fun toggleCountries() {
        if (isExpanded()) {
            collapseCountries()
        } else {
            // The phone field takes focus before the list opens.
            binding.input.requestFocus()
            expandCountries()
        }
    }
}
