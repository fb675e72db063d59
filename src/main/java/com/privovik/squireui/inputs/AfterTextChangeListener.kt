package com.privovik.squireui.inputs

/**
 * Declared as a fun interface, so a Kotlin lambda can implement it.
 */
fun interface AfterTextChangeListener {

    /**
     * Called after the text has changed.
     * @param s new text
     */
    fun afterTextChanged(s: String)
}
