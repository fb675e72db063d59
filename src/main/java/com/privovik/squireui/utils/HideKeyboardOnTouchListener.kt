package com.privovik.squireui.utils

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * This class is an [View.OnTouchListener] to automatically dismiss the keyboard when clicking elsewhere on the screen.
 * To use it, pass this onTouchListener to a view.
 */
class HideKeyboardOnTouchListener(context: Context) : View.OnTouchListener {

    private val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Acts only on the initial press, and only while an input is accepting text.
        if (event?.action == MotionEvent.ACTION_DOWN && imm.isAcceptingText) {
            imm.hideSoftInputFromWindow(v?.windowToken, 0)
        }
        // Returns false so the touch still reaches the view's own handling.
        return false
    }
}
