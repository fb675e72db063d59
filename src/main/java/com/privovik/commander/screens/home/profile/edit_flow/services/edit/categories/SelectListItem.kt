/*
 * Wraps one category as a list row; two rows count as the same item when both are SelectListItem
 * and their categories are equal.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories

import com.privovik.common.data.service.Category
import com.privovik.squireui.list.SquireListItem

data class SelectListItem(
    val category: Category
) : SquireListItem {
    override fun isItemTheSame(other: SquireListItem): Boolean =
        other is SelectListItem
                && category == other.category
}
