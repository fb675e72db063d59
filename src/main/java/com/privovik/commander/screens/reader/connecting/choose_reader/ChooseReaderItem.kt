package com.privovik.commander.screens.reader.connecting.choose_reader

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * The id is the reader serial. Items are created with no decorations, and grid gaps are applied to
 * them afterwards.
 */
data class ChooseReaderItem(
    override val id: String,
    val isSelected: Boolean,
    override var decorations: List<Decoration>
) : SquireUniqueListItem(), HasDecorations
