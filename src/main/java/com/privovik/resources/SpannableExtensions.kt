/*
 * Builder extension that styles whatever text its block appends, by recording the length before
 * the block and spanning from there to the new end.
 */
package com.privovik.resources

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import androidx.annotation.StyleRes

fun SpannableStringBuilder.appearance(
	context: Context,
	@StyleRes appearance: Int,
	builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
	val span = TextAppearanceSpan(context, appearance)
	val startIndex = length
	builderAction()
	// An empty block gives a zero-length span.
	setSpan(span, startIndex, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
	return this
}
