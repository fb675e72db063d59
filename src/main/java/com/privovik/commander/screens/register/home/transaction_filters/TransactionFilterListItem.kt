/*
 * Row model for one transaction filter option, holding its title, icon and checked flag; its id is
 * what a click reports back, and its decoration stays mutable, defaulting to None.
 */
package com.privovik.commander.screens.register.home.transaction_filters

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.None

data class TransactionFilterListItem(
    override val id: String,
    val title: Text,
    val icon: Image,
    val isChecked: Boolean,
    override var decoration: Decoration = None
) : SquireUniqueListItem(), HasDecoration
