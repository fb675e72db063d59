/*
 * Holds one tax row for the service list: an id, a display title, a numeric value and a decoration
 * that list code may reassign.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.properties

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

data class ServiceTaxItem(
    override val id: String,
    val title: Text,
    val value: Float,
    override var decoration: Decoration,
) : SquireUniqueListItem(), HasDecoration
