/*
 * Holds one price block row: an optional title, a label and a price already formatted as Text,
 * keyed by id, with replaceable decorations.
 */
package com.privovik.commander.screens.charges.common

import com.privovik.commander.screens.appointment.details.data.Label
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * When title is null, priceBlockDelegate hides the title view.
 */
class PriceBlockListItem(
    override val id: String,
    override var decorations: List<Decoration>,
    val title: Text?,
    val label: Label,
    val price: Text
) : SquireUniqueListItem(), HasDecorations
