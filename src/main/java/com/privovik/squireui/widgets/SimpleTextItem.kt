/*
 * An immutable row model holding the shown text and a selected flag.
 */
package com.privovik.squireui.widgets

public data class SimpleTextItem(val text: String, val selected: Boolean = false)
