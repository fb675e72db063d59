/*
 * Wraps a Stripe CardInputWidget with a label, an error text and a processing indicator, and picks
 * the card widget's background from two flags: error and focus. The valid callback records card
 * validity and whether input has started. A global focus listener recomputes the background
 * whenever focus moves. The validity error is held back until input has started. setError applies
 * its own background until the next callback or focus change recomputes it. The Done key in the
 * CVC field is forwarded to onCvcImeActionDoneListener.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.view.ViewGroup
import androidx.core.view.children
import com.privovik.squireui.R
import com.privovik.squireui.indicators.ProcessingIndicator
import com.google.android.material.textview.MaterialTextView
import com.stripe.android.model.Card
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.CardValidCallback
import com.stripe.android.view.CvcEditText

class LabeledInputCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var onCvcImeActionDoneListener: (() -> Unit)? = null
    var cardValidCallbackListener: CardValidCallback? = null

    /**
     * Resolved on first access; init inflates the layout before touching any of these.
     */
    val cardView by lazy { findViewById<CardInputWidget>(R.id.card) }
    val label by lazy { findViewById<MaterialTextView>(R.id.label) }
    val error by lazy { findViewById<MaterialTextView>(R.id.error) }
    val processing by lazy { findViewById<ProcessingIndicator>(R.id.processing) }
        /**
         * Set true on every validity callback after the first; the first callback counts as
         * initial state, not user input.
         */
        private var cardViewInputStarted = false
    private var isCardValid = false


    fun getCard(): Card? {
        return cardView.card
    }

    /**
     * Depth-first search that returns the first CvcEditText in child order, or null if the tree
     * has none.
     */
    private fun getCvcEditText(viewGroup: ViewGroup): CvcEditText? {
        viewGroup.children.forEach { child ->
            if (child is CvcEditText) {
                return child
            } else if (child is ViewGroup) {
                getCvcEditText(child)?.let {
                    return it
                }
            }
        }

        return null
    }

    /**
     * Any non-null message, even an empty one, shows the error view and the error background; null
     * hides it. Focus is taken from whether the card widget has a focused child.
     */
    fun setError(message: String?) {
        val hasError = message != null
        val hasFocus = cardView.focusedChild != null
        setBgResource(hasError, hasFocus)
        error.visibility = if (!hasError) View.GONE else View.VISIBLE
        error.text = message
    }

    fun setLoading(isLoading: Boolean) {
        processing.isLoading = isLoading
        processing.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * The error look comes only from validity, and only once input has started, so an untouched
     * invalid widget keeps the normal background. This overwrites any background chosen by
     * setError.
     */
    private fun updateBgResource() {
        setBgResource(!isCardValid && cardViewInputStarted, cardView.focusedChild != null)
    }

    /**
     * Picks one of four drawables: error or normal, each in an active variant while focused.
     */
    private fun setBgResource(hasError: Boolean, hasFocus: Boolean) {
        val bgResource = if (hasError) {
            if (hasFocus) R.drawable.background_input_rounded_error_active else R.drawable.background_input_rounded_error
        } else {
            if (hasFocus) R.drawable.background_input_rounded_active else R.drawable.background_input_rounded
        }
        cardView.setBackgroundResource(bgResource)
    }


    init {
        inflate(context, R.layout.component_labeled_input_card, this)
        orientation = VERTICAL
        
        label.setText(R.string.card)
        cardView.postalCodeEnabled = false

        cardView.setCardValidCallback(object : CardValidCallback {
            // Lives on this one callback object, so only its very first onInputChanged call is
            // skipped.
            private var firstInputChange = true

            override fun onInputChanged(isValid: Boolean, invalidFields: Set<CardValidCallback.Fields>) {
                if (firstInputChange) {
                    firstInputChange = false
                } else {
                    cardViewInputStarted = true
                }

                // The external listener is notified before isCardValid and the background are
                // updated.
                cardValidCallbackListener?.onInputChanged(isValid, invalidFields)
                isCardValid = isValid
                updateBgResource()
            }
        })

        // Runs on every focus change anywhere in the view tree, not only inside the card widget.
        viewTreeObserver.addOnGlobalFocusChangeListener { _, _ ->
            updateBgResource()
        }

        // Searched once during construction; if no CvcEditText is found, no Done handler is
        // attached.
        val cvcEditText = getCvcEditText(cardView)
        cvcEditText?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    onCvcImeActionDoneListener?.invoke()
                    return@setOnEditorActionListener true
                }
            }

            // Returning false for other actions leaves them to the default editor handling.
            false
        }
    }
}
