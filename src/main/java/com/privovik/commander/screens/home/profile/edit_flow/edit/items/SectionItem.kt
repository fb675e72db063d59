/*
 * Row model for one profile Section, with a bottom divider by default.
 */
package com.privovik.commander.screens.home.profile.edit_flow.edit.items

import com.privovik.commander.screens.home.profile.edit_flow.Section
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.divider.BottomDivider

data class SectionItem(
    val section: Section,
    override var decoration: Decoration = BottomDivider.default,
) : SquireUniqueListItem(), HasDecoration {
    /**
     * Ordinal as text, e.g. ordinal 2 gives "2"; items for one section share an id.
     */
    override val id: String = section.ordinal.toString()
}
