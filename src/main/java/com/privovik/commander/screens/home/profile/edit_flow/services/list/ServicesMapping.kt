/*
 * Converts the services list screen state into list rows. While loading, a fixed number of shimmer
 * placeholders stands in for the data. Otherwise each service becomes one ServiceItem, with its
 * interaction flags taken from the state's saving and permission values. In both branches every
 * row except the last gets a bottom divider.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.list

import com.privovik.commander.R
import com.privovik.common.Money
import com.privovik.common.data.service.Service
import com.privovik.common.utils.DateUtils
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.None
import com.privovik.squireui.list.decoration.divider.BottomDivider
import java.util.Currency

object ServicesMapping {

    /**
     * Loading takes priority: services are ignored while isLoading is true, and an empty services
     * list with loading off yields no rows.
     */
    internal fun Services.State.toItems(): List<SquireListItem> {
        return when {
            // With LOADING_SIZE at 20, indices 0 to 18 get a bottom divider and index 19 gets
            // none.
            isLoading -> MutableList(LOADING_SIZE) { index ->
                ServiceShimmerItem(
                    decoration = if (index != LOADING_SIZE - 1) BottomDivider.default else None
                )
            }
            else -> services.mapIndexed { index, service ->
                service.toServiceItem(
                    hasDivider = services.lastIndex != index,
                    shopCurrency = shopCurrency,
                    isSaving = isSaving,
                    isModifyServicesAvailable = isModifyServicesAvailable,
                )
            }
        }
    }

    private fun Service.toServiceItem(
        hasDivider: Boolean,
        shopCurrency: Currency,
        isSaving: Boolean,
        isModifyServicesAvailable: Boolean,
    ): ServiceItem {
        // Cost and duration, extended with the category name when the service has one
        val baseDetails = Text.ResText(
            R.string.service_details_placeholder,
            listOf(cost.formatWith(Money.commonMoneyFormat()), with(DateUtils) { duration.toText() })
        )
        // The whole base cost-and-duration text is nested as the first argument of the category
        // template, next to the category name.
        val details = category?.let {
            Text.ResText(R.string.service_details_with_category_placeholder, listOf(baseDetails, it.name))
        } ?: baseDetails
        // Saving blocks checking and dragging, and shop services are never checkable; editing
        // depends only on the permission flag.
        return ServiceItem(
            id = id,
            name = Text.PlainText(name),
            details = details,
            isServiceEnabled = isEnabled,
            isCheckable = !isSaving && !isShopService,
            isDraggable = !isSaving,
            isEditable = isModifyServicesAvailable,
            decoration = if (hasDivider) BottomDivider.default else None
        )
    }

    private const val LOADING_SIZE: Int = 20
}
