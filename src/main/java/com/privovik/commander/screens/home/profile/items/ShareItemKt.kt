/*
 * Builds the delegate for the share row: it wires the message and copy buttons to the caller's
 * callbacks and puts an info icon after the info button's text. The info button opens a fixed
 * rationale dialog built from string resources. JvmName fixes the JVM class that holds these
 * top-level functions.
 */
@file:JvmName("ShareItemKt")

package com.privovik.commander.screens.home.profile.items

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import com.privovik.commander.R
import com.privovik.commander.databinding.ItemProfileShareBinding
import com.privovik.commander.screens.home.profile.ProfileHomeRationaleDialog
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun shareItemDelegate(
    onSendMessageClicked: () -> Unit,
    onCopyClicked: () -> Unit
): AdapterDelegate<List<SquireListItem>> = adapterDelegateViewBinding<ShareItem, SquireListItem, ItemProfileShareBinding>(
    { inflater, root -> ItemProfileShareBinding.inflate(inflater, root, false) }
) {
    // Clips each button to its background outline, so drawing stays inside that shape.
    binding.messageBtn.clipToOutline = true
    binding.copyBtn.clipToOutline = true

    // Bounds must be set for the ImageSpan to draw the icon at its natural size; the tint matches
    // the button's text color.
    val span =  ContextCompat.getDrawable(context, R.drawable.ic_info_span)!!
        .apply {
            setBounds(0 , 0, intrinsicWidth, intrinsicHeight)
            setTint(binding.infoBtn.currentTextColor)
        }
    // Appends an info icon after the button text
    binding.infoBtn.text = SpannableStringBuilder(binding.infoBtn.text)
        .append(" ")
        .apply {
            // The span covers only the second space, the character the ImageSpan draws over; the
            // first space separates the icon from the text.
            val start = this.length
            append(" ")
            // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span does not become
            // part of the image.
            setSpan(ImageSpan(span, ImageSpan.ALIGN_BASELINE), start, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    binding.messageBtn.setOnClickListener {
        onSendMessageClicked()
    }

    binding.copyBtn.setOnClickListener {
        onCopyClicked()
    }

    binding.infoBtn.setOnClickListener {
        showRationaleDialog(context)
    }
}

/**
 * Title and description come only from resources, so this dialog shows the same content on every
 * click.
 */
private fun showRationaleDialog(context: Context) {
    val rationale = ProfileHomeRationaleDialog.Rationale(
        null,
        Text.ResText(R.string.share_item_rationale_title),
        Text.ResText(R.string.share_item_rationale_description)
    )
    ProfileHomeRationaleDialog(context, rationale).show()
}
