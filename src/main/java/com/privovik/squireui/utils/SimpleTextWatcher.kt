package com.privovik.squireui.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * Override only the required text watcher methods.
 */
interface SimpleTextWatcher : TextWatcher {

    /**
     * @see [TextWatcher.onTextChanged]
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * @see [TextWatcher.beforeTextChanged]
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * @see [TextWatcher.afterTextChanged]
     */
    override fun afterTextChanged(s: Editable?) = Unit
}
