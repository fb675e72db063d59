package com.privovik.commander.screens.home.profile.choose_barber

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.None

/**
 * decoration is a var so it can be reassigned after creation. As a constructor property it also
 * takes part in equals and copy.
 */
data class BarberShopItem(
    override val id: String,
    val pictureUrl: String?,
    val shopName: Text,
    val barberName: Text,
    val isSelected: Boolean,
    override var decoration: Decoration = None,
) : SquireUniqueListItem(), HasDecoration
