package com.privovik.resources

/**
 * Extension form, so a string literal can be turned into Text.PlainText inline.
 */
fun String.toText() = Text.PlainText(this)
