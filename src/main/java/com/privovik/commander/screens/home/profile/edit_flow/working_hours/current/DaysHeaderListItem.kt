/*
 * A list item that carries an id, a title, an enabled flag and decorations for a days header row.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * Decorations default to an empty list and, being a var, can be replaced after construction.
 */
class DaysHeaderListItem(
    override val id: String,
    val title: Text,
    val isEnabled: Boolean,
    override var decorations: List<Decoration> = emptyList()
) : SquireUniqueListItem(), HasDecorations
