/*
 * Places a Stripe card widget inside the base input's container and maps it onto the base class's
 * Focused, Error and Idle states. Every StripeEditText descendant is collected once at
 * construction. A global focus listener, registered only while the view is attached, works out the
 * state again each time focus moves. The card value is set only while Stripe reports the card as
 * valid, and the valid flag is passed on to one optional listener.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.children

import com.privovik.common.utils.showSoftKeyboard
import com.privovik.squireui.R
import com.privovik.squireui.databinding.InputSquireCardBinding
import com.stripe.android.model.Card
import com.stripe.android.view.StripeEditText

class SquireCardInput @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.squireCardInput,
        defStyleRes: Int = R.style.SquireInput_Card)
    : SquireInput<Card>(context, attrs, defStyleAttr) {

    /**
     * The ContextThemeWrapper applies defStyleRes to the inflated card layout, which is added to
     * inputContainer.
     */
    private val binding = InputSquireCardBinding.inflate(LayoutInflater.from(ContextThemeWrapper(context, defStyleRes)), inputContainer, true)
    /**
     * This runs after inflation, so the Stripe fields already exist; the list is fixed, and fields
     * added later are not tracked.
     */
    private val stripeInputs = getStripeEditTexts(this)
    private var onCardValid: (Boolean) -> Unit = {}
    private var error: String? = null

    /**
     * This fires for focus changes anywhere in the window. Focus outranks a stored error, so the
     * error is hidden while any card field is being edited and comes back on blur.
     */
    private val globalFocusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
        val state = when {
            stripeInputs.any { it.isFocused } -> State.Focused
            // The !! is needed because error is a mutable property and cannot be smart-cast.
            error != null -> State.Error(error!!)
            else -> State.Idle
        }
        this.state = state
    }

    init {

        binding.root.postalCodeEnabled = false
        stripeInputs.forEach {
            it.setHintTextColor(textHintColor)
            it.typeface = Typeface.DEFAULT
            it.clearFocus()
        }
        // When the card is invalid, inputValue becomes null, so getInputValue never returns a
        // partial card.
        binding.root.setCardValidCallback { isValid, _ ->
            inputValue = if (isValid) binding.root.card else null
            onCardValid(isValid)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This listener is paired with the removal in onDetachedFromWindow, so only attached views
        // receive window focus events.
        viewTreeObserver.addOnGlobalFocusChangeListener(globalFocusChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalFocusChangeListener(globalFocusChangeListener)
    }

    override fun setHint(hint: String?) {
        binding.root.setCardHint(hint ?: "")
    }

    /**
     * The message is stored so that the focus listener can bring back the Error state once focus
     * leaves.
     */
    override fun setError(message: String?) {
        error = message
        state =
                when {
                    checkFocus() -> State.Focused
                    message != null -> State.Error(message)
                    else -> State.Idle
                }
    }

    /**
     * No single view is focusable; focus is moved through requestInputFocus and tested through
     * checkFocus across all Stripe fields.
     */
    override fun getFocusableView(): View? {
        return null
    }

    override fun requestInputFocus() {
        // first() throws NoSuchElementException if the layout contained no StripeEditText.
        stripeInputs.first().apply {
            requestFocus()
            context.showSoftKeyboard(this)
        }
    }

    override fun checkFocus(): Boolean = stripeInputs.any { it.isFocused }

    /**
     * This is a depth-first search, so the result follows child order, and groups are searched but
     * never added themselves.
     */
    private fun getStripeEditTexts(root: ViewGroup): List<StripeEditText> {
        val result = mutableListOf<StripeEditText>()
        root.children.forEach { child ->
            if (child is ViewGroup) {
                result.addAll(getStripeEditTexts(child))
            } else if (child is StripeEditText) {
                result.add(child)
            }
        }
        return result
    }

    private var inputValue: Card? = null

    override fun getInputValue() = inputValue

    fun setCardValidListener(action: (Boolean) -> Unit) {
        onCardValid = action
    }
}
