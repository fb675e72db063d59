/*
 * A list row model holding only a text title, with a unique id and replaceable decorations for the
 * list's decoration support.
 */
package com.privovik.commander.screens.charges.common

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

class UpperTextListItem(
    override val id: String,
    override var decorations: List<Decoration>,
    val title: Text,
) : SquireUniqueListItem(), HasDecorations
