/*
 * A list entry holding only an id, a title text and a replaceable decorations list, which the
 * all-caps title delegate binds.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class AllCapsTitleItem(
    override val id: String,
    override var decorations: List<Decoration>,
    val title: Text,
) : SquireUniqueListItem(), HasDecorations
