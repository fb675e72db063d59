/*
 * Builds the adapter delegate that inflates the reader status row and fills its views from a
 * ReaderStatusItem each time a row is bound.
 */
package com.privovik.commander.screens.reader.connected.status

import com.privovik.commander.databinding.ItemReaderStatusBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun readerStatusItemDelegate() = adapterDelegateViewBinding<ReaderStatusItem, SquireListItem, ItemReaderStatusBinding>(
    viewBinding = { inflater, root -> ItemReaderStatusBinding.inflate(inflater, root, false) }
) {
    bind {
        val ctx = context
        binding.apply {
            // Text values need a Context to become strings, so they are resolved here at bind time
            // with the row's context.
            serial.text = item.serial.resolveAsString(ctx)
            softwareVersion.text = item.softwareVersion.resolveAsString(ctx)
            // One charge value feeds both the label, e.g. 57 shows "57%", and the battery view's
            // charge.
            chargeLevel.text = "${item.chargeLevel}%"
            battery.charge = item.chargeLevel
        }
    }
}
