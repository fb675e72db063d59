/*
 * Defines the list item for one reader and the adapter delegate that draws it. The item id is the
 * reader serial. A selected row is marked selected, shows a loader, and shows the connecting text
 * instead of the connect text.
 */
package com.privovik.commander.screens.reader.connecting.choose_reader

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import androidx.core.view.isVisible
import com.privovik.commander.R
import com.privovik.commander.databinding.ItemChooseReaderBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

data class ChooseReaderItem(
    override val id: String,
    val isSelected: Boolean,
    override var decorations: List<Decoration>
) : SquireUniqueListItem(), HasDecorations

fun chooseReaderItemDelegate(
  onClick: (id: String) -> Unit
): AdapterDelegate<List<SquireListItem>> {

  return adapterDelegateViewBinding<ChooseReaderItem, SquireListItem, ItemChooseReaderBinding>(
    { inflater, root -> ItemChooseReaderBinding.inflate(inflater, root, false) }
  ) {

    // The listener is set once per view holder and reads item when clicked, so it reports the
    // currently bound id.
    itemView.setOnClickListener { onClick(item.id) }

    bind {
      itemView.isSelected = item.isSelected
      binding.serial.text = item.id
      binding.loader.isVisible = item.isSelected
      binding.status.text = if (item.isSelected) context.getString(R.string.connecting_reader_title) else context.getString(R.string.connect_reader_title)
    }
  }

}
