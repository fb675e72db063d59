/*
 * Defines the list row for a booking's chosen services and the delegate that draws it. The
 * delegate sets up a nested vertical list once for each view holder. On each bind it hands the
 * row's services to that list's adapter and shows or hides the add-service button based on the
 * optional title. Taps on the button report the row's id to the caller.
 */
package com.privovik.commander.screens.booking_flow.creating.adapter

import com.privovik.common.data.service.Service
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.divider.BottomDivider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovik.commander.R
import com.privovik.commander.databinding.ItemCreateAppointmentServicesBinding
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.widgets.LinearSpaceItemDecoration
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

class BookingServicesItem(
    override val id: String = "services_id",
    override var decoration: Decoration = BottomDivider.default,
    val services: List<Service>,
    val additionalButtonTitle: Text?,
) : SquireUniqueListItem(), HasDecoration

fun bookingServicesItemDelegate(
    onAddServiceClickListener: (id: String) -> Unit,
): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<BookingServicesItem, SquireListItem, ItemCreateAppointmentServicesBinding>(
        { layoutInflater, root -> ItemCreateAppointmentServicesBinding.inflate(layoutInflater, root, false) },
    ) {
        // Reads item when the tap happens, so it reports the id of the row this holder last bound.
        binding.addAnotherService.setOnClickListener {
            onAddServiceClickListener.invoke(item.id)
        }

        // Configured when the holder is created, not in bind, so a recycled holder does not gain
        // another spacing decoration on every rebind.
        with(binding.servicesList) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                LinearSpaceItemDecoration(
                    resources.getDimensionPixelSize(
                        R.dimen.grid_1,
                    ),
                ),
            )
            adapter = AppointmentServiceAdapter()
        }

        bind {
            // The cast holds because the adapter is assigned once above; setItems replaces the
            // nested list with this row's services.
            with((binding.servicesList.adapter as AppointmentServiceAdapter)) {
                setItems(item.services)
            }
            // The button is hidden when there is no title to show
            binding.addAnotherService.isVisible = item.additionalButtonTitle != null

            binding.addAnotherService.text = item.additionalButtonTitle?.resolve(context)
        }
    }
