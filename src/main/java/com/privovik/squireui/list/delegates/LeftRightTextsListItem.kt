package com.privovik.squireui.list.delegates

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * Text on both sides of the row. A null rightBg means no background. Decorations is a var, so it
 * can be replaced after construction.
 */
data class LeftRightTextsListItem(
    override val id: String,
    override var decorations: List<Decoration> = emptyList(),
    val left: Text,
    val right: Text,
    val rightBg: Image? = null,
    val rightTextSelectable: Boolean = false,
) : SquireUniqueListItem(), HasDecorations
