/*
 * Holds the data for one icon-and-title list row: an optional icon, a title, a loading flag and an
 * action icon.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.R
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * A null actionIcon leaves the row unclickable in iconTitleItemDelegate.
 */
data class IconTitleListItem(
    override val id: String,
    override var decorations: List<Decoration> = emptyList(),
    val icon: Image?,
    val title: Text,
    val isLoading: Boolean = false,
    val actionIcon: Image? = Image.ResImage(R.drawable.ic_chevron_right_no_padding)

) : SquireUniqueListItem(), HasDecorations
