/*
 * Describes one tickable row in a list of service taxes: a title, a checked flag, list decorations
 * and a tax value.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.taxes

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class CheckableServiceTaxItem(
    override val id: String,
    val title: Text,
    val tax: Tax,
    val isChecked: Boolean,
    override var decorations: List<Decoration>,
) : SquireUniqueListItem(), HasDecorations {

    /**
     * A row either carries a percentage or has no tax at all, and the row shows no value text for
     * None.
     */
    sealed class Tax {
        class Value(val value: Float) : Tax()
        object None : Tax()
    }
}
