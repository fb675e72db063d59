/*
 * A phone-number field that pairs a country selector with an EditText. Picking a country, by
 * tapping the list or through the updateFlag methods, runs the selector's selectedListener. That
 * listener writes the dialing code into countryCodeView, attaches or re-targets one
 * InternationalPhoneTextWatcher that formats the typed number, swaps the flag icon and notifies
 * full-phone listeners. Text listeners and country listeners share a pause flag, so a caller can
 * change the text or country without firing them. Backgrounds are redrawn from three things: the
 * last error state, whether a child has focus, and whether the country list is visible.
 */
package com.privovik.squireui.inputs

import android.animation.AnimatorInflater
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.privovik.squireui.R
import com.privovik.squireui.utils.dipToPixels
import com.privovik.squireui.utils.resolveThemeColor
import com.privovik.squireui.widgets.CountryItem
import com.privovik.squireui.widgets.SelectCountryWidget
import com.google.android.material.textview.MaterialTextView

class PhoneInput @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val error: MaterialTextView
    val countryCodeView: MaterialTextView
    val editText: EditText
    val acceptButton: AppCompatImageView
    val countrySelector: SelectCountryWidget
    val countryIcon: ImageView
    val countryExpandMoreIcon: ImageView
    val inputLayout: ViewGroup
    /**
     * Filled only by addFullPhoneAndCodeTextChangedListener. On a country change, each listener
     * gets the code plus the raw, still formatted text.
     */
    private val countryCodeChangeListeners = mutableListOf<(String) -> Unit>()
    /**
     * Kept so a later focus change can redraw the error or normal background. setError(null) and
     * setSuccess both clear it.
     */
    private var lastStateWasError = false
    private var isInputEnabled = false
    /**
     * Checked by the country-change loop and by every watcher that
     * addPhoneOnlyOnTextChangedListener adds. The InternationalPhoneTextWatcher itself ignores it
     * and keeps formatting.
     */
    private var pauseTextChangeListener = false
    /**
     * Stays null until the first country selection. After that it is updated in place, so only one
     * formatter is ever attached to editText.
     */
    private var textWatcher: InternationalPhoneTextWatcher? = null
    /**
     * Called with isExpanded() from the selector's expand and minimize completion callbacks, not
     * when the animation starts.
     */
    var countryVisibilityListener: ((Boolean) -> Unit)? = null
    var showAcceptButton: Boolean
        get() {
            return acceptButton.visibility == VISIBLE
        }
        set(value) {
            acceptButton.visibility = if (value) View.VISIBLE else View.GONE
        }

    private val fullPhone: String
        get() {
            // Built from the code label and the text as shown, so it may hold spaces or dashes
            // added by the formatter.
            return "${countryCode}${editText.text}"
        }

    // Keeps only digits and the plus sign
    val fullPhoneCleaned: String
        get() {
            // For example, "+44" and "7700 900-123" become "+447700900123".
            return fullPhone.replace("[^\\d+]".toRegex(), "")
        }

    var countryCode: String
        get() {
            return countryCodeView.text.toString()
        }
        /**
         * The setter is private, so only a country selection changes the code. It adds a missing
         * leading plus: "44" becomes "+44", and "+44" stays unchanged.
         */
        private set(value) {
            countryCodeView.text = if (!value.startsWith("+")) "+$value" else value
        }

    init {
        inflate(context, R.layout.component_phone_labeled_input, this)
        inputLayout = findViewById(R.id.input_layout)
        error = findViewById(R.id.error)
        countryCodeView = findViewById(R.id.country_code)
        editText = findViewById(R.id.input)
        acceptButton = findViewById(R.id.acceptPhone)
        // This comes after acceptButton is assigned, because the showAcceptButton setter reads
        // that view.
        showAcceptButton = false
        countrySelector = findViewById(R.id.countrySelector)
        countryIcon = findViewById(R.id.countryIcon)
        countrySelector.selectedListener = object : SelectCountryWidget.OnItemSelected {
            override fun onSelected(item: CountryItem) {
                countryCode = item.phoneCode
                if (textWatcher == null) {
                    // phoneCode must be plain digits for toInt(). A value such as "+44" would
                    // throw NumberFormatException.
                    textWatcher = InternationalPhoneTextWatcher(context, item.countryIsoCode, item.phoneCode.toInt())
                    editText.addTextChangedListener(textWatcher)
                } else {
                    textWatcher!!.updateCountry(item.countryIsoCode, item.phoneCode.toInt())
                }
                countryIcon.setImageResource(item.flag)
                // The pause flag is checked per listener. This path sends the uncleaned code plus
                // text, while the text path sends fullPhoneCleaned.
                countryCodeChangeListeners.forEach {
                    if (!pauseTextChangeListener) {
                        it.invoke(this@PhoneInput.countryCode + editText.text)
                    }
                }
                // Closes the list after a pick, whether the pick came from the list or from an
                // updateFlag call.
                if (this@PhoneInput.isExpanded()) {
                    hideCountrySelector()
                }
            }
        }
        // Caps the list at 284 dp, converted to pixels for this display.
        countrySelector.maxHeight = 284.dipToPixels(resources)
        countryIcon.setOnClickListener {
            toggleCountrySelector()
        }

        countryExpandMoreIcon = findViewById(R.id.countryExpandMore)
        countryExpandMoreIcon.setOnClickListener {
            toggleCountrySelector()
        }
        orientation = VERTICAL

        // Only hint and imeOptions are read. A missing hint becomes empty, and imeOptions defaults
        // to IME_ACTION_NEXT.
        val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.LabeledInput,
                defStyleAttr, 0)

        try {
            editText.hint = typedArray.getString(R.styleable.LabeledInput_android_hint) ?: ""
            editText.imeOptions = typedArray.getInt(R.styleable.LabeledInput_android_imeOptions, EditorInfo.IME_ACTION_NEXT)
        } finally {
            typedArray.recycle()
        }

        // Both listener arguments are ignored. Posting defers the focusedChild check until the
        // focus change has been handled, and then the background is picked for the whole control.
        editText.setOnFocusChangeListener { _, _ ->
            post {
                setBgResource(this.focusedChild != null)
            }
        }
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.translationzanimator)
        // The outline follows the view bounds, so the elevation changes from the state list
        // animator cast a shadow of that rectangle.
        outlineProvider = ViewOutlineProvider.BOUNDS
        // Only the flag is set here. setInputEnabled is not called, so the inputType and
        // clickability from the layout stay in effect.
        isInputEnabled = true
    }

    fun updateFlag(countryCode: String) {
        countrySelector.selectCountryByPhoneCode(countryCode)
    }

    fun updateFlagWithIsoCode(countryIsoCode: String) {
        countrySelector.selectCountryByIsoCode(countryIsoCode)
    }

    /**
     * The flag is cleared afterwards even if the caller had already paused listeners before
     * calling.
     */
    fun updateFlagNoTextListener(countryCode: String) {
        pauseTextChangedListener()
        updateFlag(countryCode)
        resumeTextChangedListener()
    }

    fun updateFlagWithIsoCodeNoTextListener(isoCode: String) {
        pauseTextChangedListener()
        updateFlagWithIsoCode(isoCode)
        resumeTextChangedListener()
    }

    /**
     * A null message clears the error state, but the text color is still set to colorError.
     */
    fun setError(message: String?) {
        lastStateWasError = message != null
        setBgResource(this.focusedChild != null)
        error.setTextColor(context.resolveThemeColor(R.attr.colorError))
        error.text = message
    }

    fun setSuccess(message: String?) {
        lastStateWasError = false
        setBgResource(this.focusedChild != null)
        error.setTextColor(context.resolveThemeColor(R.attr.squireColorSuccess))
        error.text = message
    }


    fun getText() = editText.text.toString()

    fun setText(text: String?) {
        editText.setText(text)
    }

    /**
     * Only afterTextChanged is forwarded. Each call adds another watcher, and none of them are
     * ever removed.
     */
    fun addPhoneOnlyOnTextChangedListener(listener: AfterTextChangeListener) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!pauseTextChangeListener) {
                    listener.afterTextChanged(s.toString())
                }
            }

        })
    }

    /**
     * The same listener is registered twice: once for country changes, which send raw text, and
     * once for text edits, which send fullPhoneCleaned.
     */
    fun addFullPhoneAndCodeTextChangedListener(listener: (String) -> Unit) {
        this.countryCodeChangeListeners.add(listener)
        addPhoneOnlyOnTextChangedListener(object : AfterTextChangeListener {
            override fun afterTextChanged(phoneOnly: String) {
                listener.invoke(fullPhoneCleaned)
            }
        })
    }

    fun pauseTextChangedListener() {
        pauseTextChangeListener = true
    }

    fun resumeTextChangedListener() {
        pauseTextChangeListener = false
    }

    /**
     * The caret goes back to its old start, limited to the new length. With the caret at 8 and the
     * new text "123", it lands at 3; null text puts it at 0.
     */
    fun setTextNoListener(phone: String?) {
        pauseTextChangedListener()
        val previousSelectionStart = editText.selectionStart
        editText.setText(phone)
        // If editText had no selection, selectionStart can be -1, which setSelection rejects.
        editText.setSelection(Math.min(previousSelectionStart, phone?.length ?: 0))
        resumeTextChangedListener()
    }

    fun setStateTextColorActive(active: Boolean) {
        val color = if (active) {
            R.attr.squireColorPrimaryLabel
        } else {
            R.attr.squireColorSecondaryLabel
        }
        countryCodeView.setTextColor(context.resolveThemeColor(color))
    }

    fun isInputEnabled(): Boolean {
        return isInputEnabled
    }

    /**
     * TYPE_NULL stops the soft keyboard from opening. The click and focus switches also make the
     * flag icons inert, so the list cannot be opened.
     */
    fun setInputEnabled(value: Boolean) {
        isInputEnabled = value
        if (value) {
            this.editText.inputType = (InputType.TYPE_CLASS_PHONE)
            switchClickListeners(true)
        } else {
            this.editText.inputType = (InputType.TYPE_NULL)
            switchClickListeners(false)
        }
        inputLayout.isEnabled = value
    }

    private fun switchClickListeners(active: Boolean) {
        editText.isClickable = active
        editText.isFocusable = active
        editText.isFocusableInTouchMode = active
        countryCodeView.isClickable = active
        countryExpandMoreIcon.isClickable = active
        countryCodeView.isFocusable = active
        countryIcon.isClickable = active
        countryIcon.isFocusable = active
        countryExpandMoreIcon.isFocusable = active
        isClickable = active
        isFocusable = active
        isFocusableInTouchMode = active
    }

    /**
     * The search field gets focus, and countryVisibilityListener is told, only after the expand
     * animation finishes. The styling below changes at once.
     */
    fun showCountrySelector() {
        countrySelector.visibility = View.VISIBLE
        countrySelector.expand {
            countrySelector.search.requestFocus()
            countryVisibilityListener?.invoke(isExpanded())
        }
        acceptButton.setBackgroundResource(R.drawable.background_proceed_action_expanded)
        inputLayout.setBackgroundResource(R.drawable.background_input_bottom)
        countryExpandMoreIcon.animate().rotation(-180f).start()
        isSelected = true
    }

    /**
     * Visibility becomes GONE only inside the minimize callback. Until then, isExpanded() stays
     * true, and a toggle during that time calls hide again.
     */
    fun hideCountrySelector() {
        countrySelector.minimize {
            countrySelector.visibility = GONE
            editText.requestFocus()
            countryVisibilityListener?.invoke(isExpanded())
        }
        countryExpandMoreIcon.animate().rotation(0f).start()
        inputLayout.setBackgroundResource(0)
        acceptButton.setBackgroundResource(R.drawable.background_proceed_action)
        isSelected = false
    }

    // Picks the background from the error state, focus and whether the country list is open
    private fun setBgResource(hasFocus: Boolean) {
        if (lastStateWasError) {
            if (hasFocus) {
                setBackgroundResource(R.drawable.background_input_rounded_error_active)
                if (countrySelector.visibility == VISIBLE) {
                    inputLayout.setBackgroundResource(R.drawable.background_input_bottom)
                } else {
                    inputLayout.setBackgroundResource(0)
                }
            } else {
                setBackgroundResource(0)
                inputLayout.setBackgroundResource(R.drawable.background_input_rounded_error)
            }
        } else {
            if (hasFocus) {
                setBackgroundResource(R.drawable.background_input_rounded_active)
                if (countrySelector.visibility == VISIBLE) {
                    inputLayout.setBackgroundResource(R.drawable.background_input_bottom)
                } else {
                    inputLayout.setBackgroundResource(0)
                }
            } else {
                setBackgroundResource(0)
                inputLayout.setBackgroundResource(R.drawable.background_input_rounded)
            }
        }
    }

    /**
     * Focus is requested first, so the posted focus handler sees a focused child and draws the
     * active background.
     */
    private fun toggleCountrySelector() {
        if (countrySelector.visibility == View.VISIBLE) {
            hideCountrySelector()
        } else {
            editText.requestFocus()
            showCountrySelector()
        }
    }

    fun isExpanded(): Boolean {
        // This reports true for the whole of the expand and minimize animations, because
        // visibility only changes at their ends.
        return (countrySelector.visibility == View.VISIBLE)
    }
}
