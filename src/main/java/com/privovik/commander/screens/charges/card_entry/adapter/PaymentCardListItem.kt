/*
 * Holds one payment card row: its id, decorations, brand and number texts, icon, and whether it is
 * the checked card.
 */
package com.privovik.commander.screens.charges.card_entry.adapter

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

class PaymentCardListItem(
    override val id: String,
    override var decorations: List<Decoration>,
    val brand: Text,
    val number: Text,
    val icon: Image,
    val isChecked: Boolean
) : SquireUniqueListItem(), HasDecorations
