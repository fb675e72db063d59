/*
 * A list row carrying no data; isItemTheSame treats any other ServiceNoTaxesItem instance as the
 * same item.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.properties

import com.privovik.squireui.list.SquireListItem

class ServiceNoTaxesItem : SquireListItem {
    override fun isItemTheSame(other: SquireListItem): Boolean =
        other is ServiceNoTaxesItem
}
