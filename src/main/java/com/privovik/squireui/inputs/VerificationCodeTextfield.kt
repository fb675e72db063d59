/*
 * A verification-code field built from an inflated layout that holds an OtpView for entry, a
 * status label and a loading image. Typed text is stripped of every character outside ASCII
 * letters and digits. The completion callback gets the stripped code only when it fills every box.
 * Assigning state re-renders the view: each state sets the input's line color, the label's text
 * and color, whether the loader shows, and the input's opacity. Processing starts a looping loader
 * animation that the other states stop, and Resent also clears the entered code.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.privovik.squireui.R
import com.mukesh.OtpView

class VerificationCodeTextfield @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.verificationCodeTextfield
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These views are looked up lazily, so they must not be read before init inflates the layout.
     */
    val input: OtpView by lazy { findViewById(R.id.input_verification) }
    private val messageLabel: TextView by lazy { findViewById(R.id.text_status) }
    private val loading: ImageView by lazy { findViewById(R.id.loading) }

    /**
     * This can be null if the animation resource cannot be created, and the loader methods then do
     * nothing.
     */
    private val loadingDrawable: AnimatedVectorDrawableCompat? =
        AnimatedVectorDrawableCompat.create(context, R.drawable.loading_animation)

    /**
     * The color is resolved from the current theme on first use, and the attribute's resource id
     * is then read as a color resource.
     */
    private val successColor: Int by lazy {
        var typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.squireColorSuccess, typedValue, true)
        ResourcesCompat.getColor(resources, typedValue.resourceId, context.theme)
    }

    private val errorColor: Int by lazy {
        var typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.colorError, typedValue, true)
        ResourcesCompat.getColor(resources, typedValue.resourceId, context.theme)
    }

    private val transparent: Int by lazy {
        ResourcesCompat.getColor(resources, android.R.color.transparent, context.theme)
    }

    /**
     * This is a color state list rather than a single color, and it is used for the box lines in
     * Idle and Resent.
     */
    private val idleColor: ColorStateList? by lazy {
        ResourcesCompat.getColorStateList(
            resources,
            R.color.transparent_bg_selectable,
            context.theme
        )
    }

    /**
     * These texts are public and are read each time a state renders, so a change shows on the next
     * state assignment.
     */
    var successText: String = resources.getString(R.string.code_is_valid)
    var invalidText: String = resources.getString(R.string.code_is_invalid)
    var resentText: String = resources.getString(R.string.code_is_resent)
    /**
     * The initializer sets the backing field without calling the setter, which is why init calls
     * render itself. Every later assignment re-renders, even when the value is unchanged.
     */
    var state: State = State.Idle
        set(value) {
            field = value
            render()
        }

    private val invalidCharactersRegex = "[^a-zA-Z0-9]".toRegex()

    init {
        // Attributes are read with defStyleAttr as the default style, and they are recycled at the
        // end of init.
        val styledAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeTextfield, defStyleAttr, 0)

        inflate(context, R.layout.textfield_verification_code, this)

        input.isFocusableInTouchMode = true

        styledAttrs.getDrawable(R.styleable.VerificationCodeTextfield_inputBackground)
            ?.let { input.setItemBackground(it) }

        // Replacing the text here fires this listener again, but the second pass finds nothing to
        // strip, so it stops after one round. For example, "ab-12" becomes "ab12".
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // nothing to do here
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // nothing to do here
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.toString()?.let {
                    val sanitized = it.toCodeSanitized()
                    if (sanitized != it) {
                        input.setText(sanitized)
                    }
                }
            }
        })

        render()

        styledAttrs.recycle()
    }

    enum class State {
        Idle,
        Valid,
        Invalid,
        Processing,
        Resent
    }

    /**
     * With six boxes, a completed entry of "12-345" is stripped to "12345", which has five
     * characters, so the listener is not called.
     */
    fun setCompletionListener(listener: (String)-> Unit) {
        input.setOtpCompletionListener {
            val sanitized = it.toCodeSanitized()
            if (sanitized.length == input.itemCount) {
                listener(sanitized)
            }
        }
    }

    /**
     * setAllCaps is called only when the value equals the cap-characters flag exactly. Any other
     * value leaves the caps setting as it was.
     */
    fun setInputType(inputType: Int) {
        input.inputType = inputType
        if (inputType == InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS) {
            input.setAllCaps(true)
        }
    }

    fun setInputTextSize(textSize: Float) {
        input.textSize = textSize
    }

    /**
     * This removes everything outside a-z, A-Z and 0-9, including spaces and non-ASCII letters.
     */
    private fun String.toCodeSanitized(): String {
        return replace(invalidCharactersRegex, "")
    }

    private fun render() {
        when (state) {
            State.Idle -> renderIdleState()
            State.Valid -> renderValidState()
            State.Invalid -> renderInvalidState()
            State.Resent -> renderResentState()
            State.Processing -> renderProcessingState()
        }
    }

    private fun renderIdleState() {
        input.setLineColor(idleColor)
        messageLabel.visibility = View.INVISIBLE
        loading.visibility = View.INVISIBLE
        stopLoadingAnimation()
        input.alpha = 1f
    }

    private fun renderValidState() {
        input.setLineColor(successColor)
        messageLabel.visibility = View.VISIBLE
        loading.visibility = View.INVISIBLE
        stopLoadingAnimation()
        messageLabel.setTextColor(successColor)
        messageLabel.text = successText
        input.alpha = 1f
    }

    private fun renderInvalidState() {
        input.setLineColor(errorColor)
        messageLabel.visibility = View.VISIBLE
        loading.visibility = View.INVISIBLE
        stopLoadingAnimation()
        messageLabel.setTextColor(errorColor)
        messageLabel.text = invalidText
        input.alpha = 1f
    }

    private fun renderResentState() {
        input.setLineColor(idleColor)
        messageLabel.visibility = View.VISIBLE
        loading.visibility = View.INVISIBLE
        stopLoadingAnimation()
        input.alpha = 1f

        messageLabel.setTextColor(successColor)
        messageLabel.text = resentText

        // Clearing the text passes through the text watcher, which leaves an empty string
        // unchanged.
        input.setText("")
    }

    private fun renderProcessingState() {
        // Transparent lines and half opacity mark the input as inactive while the loader is
        // visible.
        input.setLineColor(transparent)
        messageLabel.visibility = View.INVISIBLE
        loading.visibility = View.VISIBLE
        loopAnimation()
        input.alpha = 0.5f
    }

    /**
     * The end callback restarts the drawable through post on the loading view, so the restart runs
     * after the callback returns. Only a drawable that casts to the platform
     * AnimatedVectorDrawable is restarted.
     */
    private fun loopAnimation() {
        if (loadingDrawable != null) {
            // restart the animation each time it ends so the loader keeps spinning
            loadingDrawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    loading.post {
                        (drawable as? AnimatedVectorDrawable)?.start()
                    }
                }
            })
            loading.setImageDrawable(loadingDrawable)
            loadingDrawable.start()
        }
    }

    /**
     * This also removes the restart callback, so nothing starts the loader again. Every state
     * except Processing calls this.
     */
    private fun stopLoadingAnimation() {
        loadingDrawable?.clearAnimationCallbacks()
        loadingDrawable?.stop()
    }
}
