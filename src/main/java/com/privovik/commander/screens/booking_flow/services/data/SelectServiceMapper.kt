/*
 * Turns the service-selection state into list rows and returns the primary included service apart
 * from them. While loading is blocking, the rows are only shimmer placeholders. Otherwise each
 * service becomes a row that is checked when its id appears among the selected services.
 */
package com.privovik.commander.screens.booking_flow.services.data

import com.privovik.commander.screens.booking_flow.services.SelectService
import com.privovik.commander.screens.booking_flow.services.adapter.SelectServiceItem
import com.privovik.commander.screens.booking_flow.services.adapter.SelectServiceLoadingItem
import com.privovik.commander.screens.booking_flow.services.adapter.SelectServiceNoThanksItem
import com.privovik.common.Money
import com.privovik.common.data.service.Service
import com.privovik.common.utils.DateUtils
import com.privovik.squireui.list.SquireListItem

object SelectServiceMapper {

    fun mapToItems(state: SelectService.State): Pair<SelectServiceItem?, List<SquireListItem>> {
        val all = mutableListOf<SquireListItem>()

        // The first selected service counts as primary only in multiple-choice mode. Later steps
        // take it out of the list and return it separately.
        val primaryIncludedService = if (state.allowMultipleChoice) {
            state.selectedServices.getOrNull(0)?.toListItem()
        } else {
            null
        }

        if (state.loading == SelectService.Loading.BLOCKING)
            return primaryIncludedService to generateShimmerItems()

        // The primary service is filtered out so it does not appear both apart and in the list.
        val filteredItems = state.services.filter { it.id != primaryIncludedService?.id }

        all += filteredItems
            .map { it.toListItem(state.selectedServices.any { checkedService -> checkedService.id == it.id }) }

        // The decline row appears only when a primary service exists.
        if (primaryIncludedService != null && state.allowMultipleChoice) {
            // add no thanks option as first option
            all.add(0, SelectServiceNoThanksItem())
        }

        return primaryIncludedService to all
    }

    /**
     * Duration and cost are formatted here, so rows hold ready-to-show values.
     */
    private fun Service.toListItem(isChecked: Boolean = false) =
        SelectServiceItem(
            id = id,
            name = name,
            description = description,
            duration = with(DateUtils) { duration.toText() },
            cost = cost.formatWith(Money.commonMoneyFormat()),
            isChecked = isChecked
        )

    /**
     * Eight identical rows stand in for the list during a blocking load.
     */
    private fun generateShimmerItems(): List<SquireListItem> {
        return List(8) { SelectServiceLoadingItem() }
    }
}
