/*
 * Data for one day-off row shown by dayOffDelegate; decoration is the only mutable field, and as a
 * constructor property it takes part in equals and hashCode.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.resources.Text
import com.privovik.squireui.list.DeletableItem
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

data class DayOffListItem(
    override val id: String,
    val date: Text,
    override val isDeletingEnabled: Boolean,
    override var decoration: Decoration
) : SquireUniqueListItem(), HasDecoration, DeletableItem
