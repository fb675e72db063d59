/*
 * RecyclerView adapter that shows each customer as a full name and a formatted phone number, and
 * reports taps through an optional callback. setItems replaces the whole list and redraws every
 * row.
 */
package com.privovik.squirecommander.presentation.clients.view.adapter

import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squirecommander.R
import com.privovik.squirecommander.domain.entity.CustomerDomain
import kotlinx.android.synthetic.main.item_old_client.view.*

class ClientAdapter constructor(
    private var items: List<CustomerDomain> = ArrayList(),
    var itemCLickListener: ((CustomerDomain) -> Unit)? = null
) : RecyclerView.Adapter<ClientAdapter.ClientViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClientViewHolder {
        return ClientViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_old_client,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Every item must have a non-null id, or this throws; the id's hash is used, so two
        // distinct ids can produce the same value.
        return items[position].id!!.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: ClientViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun setItems(items: List<CustomerDomain>) {
        this.items = items
        notifyDataSetChanged()
    }

    inner class ClientViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var customer: CustomerDomain

        init {
            // The listener is attached once per holder and reads the customer from the latest
            // bind. A recycled holder therefore reports the item it currently shows, and a tap
            // does nothing when no listener is set.
            itemView.setOnClickListener { itemCLickListener?.invoke(customer) }
        }

        fun bind(customer: CustomerDomain) {
            this.customer = customer
            itemView.name.text = "${customer.firstName} ${customer.lastName}"
            itemView.phone.text = PhoneNumberUtils.formatNumber(customer.phone)
        }
    }

}
