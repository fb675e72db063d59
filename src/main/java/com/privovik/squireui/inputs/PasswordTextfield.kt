/*
 * A deprecated password field that inflates an edit text and an underline view and animates the
 * underline according to focus. Gaining focus replaces any running animation with a 200 ms scale
 * that widens the underline from the left edge. Losing focus cancels the animation and hides the
 * underline.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.privovik.squireui.R

@Deprecated(message = "Use [SquirePasswordTextField] instead", replaceWith = ReplaceWith(expression = "SquirePasswordTextfield"))
class PasswordTextfield @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var underlineAnimation: Animation? = null
    private val interpolator = FastOutSlowInInterpolator()
    val editText: EditText
    private val underline: View

    init {
        inflate(context, R.layout.textfield_password, this)

        editText = findViewById(R.id.edittext_password)
        underline = findViewById(R.id.view_underline)

        editText.imeOptions = EditorInfo.IME_ACTION_DONE

        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Cancelled before being replaced, so refocusing quickly restarts the growth from
                // zero width.
                underlineAnimation?.cancel()
                // X scales from 0 to 1 and Y stays at 1, pivoting at the view's own left edge and
                // vertical middle.
                underlineAnimation = ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f)
                underlineAnimation?.duration = 200
                underlineAnimation?.interpolator = interpolator

                underline.visibility = View.VISIBLE
                underline.startAnimation(underlineAnimation)
            } else {
                // INVISIBLE keeps the underline's space in the layout, so the field does not
                // shift.
                underlineAnimation?.cancel()
                underline.visibility = View.INVISIBLE
            }
        }
    }
}
