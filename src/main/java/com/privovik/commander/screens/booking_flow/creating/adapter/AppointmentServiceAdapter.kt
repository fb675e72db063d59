/*
 * Shows services as rows, each with its name and a duration text that DateUtils formats and that
 * is resolved against the row's context. The whole list is swapped at once through setItems, and
 * every visible row is then rebound.
 */
package com.privovik.commander.screens.booking_flow.creating.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.databinding.ItemServiceBinding
import com.privovik.common.data.service.Service
import com.privovik.common.utils.DateUtils
import com.privovik.common.utils.context

class AppointmentServiceAdapter : RecyclerView.Adapter<AppointmentServiceAdapter.ViewHolder>() {

    private var items: List<Service> = emptyList()

    class ViewHolder(private val binding: ItemServiceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Service) {
            binding.serviceName.text = item.name
            binding.serviceDuration.text = with(DateUtils) { item.duration.toText() }
                .resolve(binding.context())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is always below getItemCount, so it indexes the list that setItems most
        // recently stored.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Stores the passed list reference as is, without copying it. notifyDataSetChanged then
     * redraws every row with no per-item diff or animation.
     */
    fun setItems(items: List<Service>) {
        this.items = items
        notifyDataSetChanged()
    }
}
