/*
 * Holds the data for a list header row, with an empty action title, no loading and the None
 * decoration as defaults.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.None

data class HeaderListItem(
    override val id: String,
    val title: Text,
    val actionTitle: Text = Text.PlainText.EMPTY,
    val isLoading: Boolean = false,
    override var decoration: Decoration = None,
) : SquireUniqueListItem(), HasDecoration
