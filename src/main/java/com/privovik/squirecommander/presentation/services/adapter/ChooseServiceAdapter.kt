/*
 * Shows services as checkable rows in a RecyclerView and reports the current selection to
 * clickListener after every change. Each Service is wrapped in a ServiceItemWrapper so its check
 * state travels with it. selectedServices holds the chosen wrappers. Row taps and selectServices
 * both go through itemChanged, which uses toggle-style multiple selection or single selection
 * depending on allowMultipleSelection. setItems rebuilds the wrappers and empties the selection,
 * so a selection does not survive a reload.
 */
package com.privovik.squirecommander.presentation.services.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squirecommander.R
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.entity.Service
import com.privovik.squirecommander.utils.visibleGone
import kotlinx.android.synthetic.main.item_old_service.view.*

class ChooseServiceAdapter(
        items: List<Service> = arrayListOf(),
        var clickListener: ((Set<ServiceItemWrapper>) -> Unit)? = null,
        var allowMultipleSelection: Boolean = true
) : RecyclerView.Adapter<ChooseServiceAdapter.ServiceHolder>() {

    // ServiceItemWrapper does not override equals, so membership is by instance; this is why
    // setItems, which creates new wrappers, must clear this set.
    private val selectedServices = mutableSetOf<ServiceItemWrapper>()

    private var items: List<ServiceItemWrapper> = listOf()

    init {
        this.items = items.map { ServiceItemWrapper(it) }
    }

    fun setItems(items: List<Service>) {
        this.items = items.map { ServiceItemWrapper(it) }
        selectedServices.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceHolder {
        return ServiceHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_old_service, parent, false)
        )
    }

    override fun getItemCount(): Int =
            items.size

    override fun onBindViewHolder(holder: ServiceHolder, position: Int) {
        holder.bind(items[position])
    }

    // Derived from the id's hash, so two different ids can map to the same value.
    override fun getItemId(position: Int): Long =
            items[position].service.id.hashCode().toLong()

    // Toggles rather than sets: an id that is already selected becomes deselected. In
    // single-selection mode only the last matching item stays selected, and the listener fires
    // once per match.
    fun selectServices(ids: Set<String>) {
        items.forEach {
            if (ids.contains(it.service.id)) {
                itemChanged(it)
            }
        }
    }


    inner class ServiceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


       init {
           itemView.setOnClickListener {
               // These writes are then overridden by multipleSelect or singleSelect, which decide
               // the final state from membership in selectedServices and redraw the row.
               itemView.service_name.isChecked = !itemView.service_name.isChecked
               item.isChecked = itemView.service_name.isChecked
               itemChanged(item)
           }
       }
        private lateinit var item: ServiceItemWrapper

        fun bind(item: ServiceItemWrapper) {
            this.item = item
            // Any currency other than "gbp" falls back to the USD string. Cost is in hundredths,
            // so 1250 is formatted as 12.5.
            val currencyStringRes = if (SquireApplication.shopCurrency == "gbp") {
                R.string.GB
            } else {
                R.string.USD
            }
            itemView.service_cost.text = itemView.context.getString(currencyStringRes, item.service.cost / 100f)
            itemView.service_name.text = item.service.name
            itemView.service_name.isChecked = item.isChecked
            itemView.service_duration.text = "${item.service.duration} mins"
            itemView.service_description.text = item.service.desc
            if (item.service.desc.isNullOrBlank()) {
                itemView.service_description.visibleGone(false)
            } else {
                itemView.service_description.visibleGone(true)
            }
        }
    }


    private fun itemChanged(item: ServiceItemWrapper) {
        if (allowMultipleSelection) {
            multipleSelect(item)
        } else {
            singleSelect(item)
        }
    }

    private fun multipleSelect(item: ServiceItemWrapper) {
        // Set.add returns false when the item is already present, so the same call both selects an
        // item and detects a second tap that should deselect it.
        if (selectedServices.add(item)) {
            item.isChecked = true
        } else {
            selectedServices.remove(item)
            item.isChecked = false
        }
        notifyItemChanged(items.indexOf(item))
        // The listener receives the live set itself, so later selections change what it holds.
        clickListener?.invoke(selectedServices)
    }

    private fun singleSelect(item: ServiceItemWrapper) {
        if (selectedServices.contains(item)) {
            selectedServices.clear()
            item.isChecked = false
        } else {
            // The previous choice is unchecked before clearing. The whole list is redrawn below
            // because the old row's position is not tracked.
            selectedServices.forEach { it.isChecked = false }
            selectedServices.clear()
            if (selectedServices.add(item)) {
                item.isChecked = true
            }
        }
        notifyDataSetChanged()
        clickListener?.invoke(selectedServices)
    }
}
