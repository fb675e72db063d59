/*
 * Shows services in a draggable list, one row per service with its name, duration and price. The
 * check mark is visible only for enabled services.
 */
package com.privovik.squirecommander.presentation.services.adapter

import android.view.View
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privovik.squirecommander.R
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.entity.Service
import com.privovik.squirecommander.utils.visible
import kotlinx.android.synthetic.main.item_service_draggable.view.*

class ServicesAdapter(items: List<Service>) : BaseItemDraggableAdapter<Service, ServicesAdapter.ServiceHolder>(R.layout.item_service_draggable, items) {

    // Holds the list given at construction; nothing in this class reassigns it.
    var items = items

    override fun convert(helper: ServiceHolder, item: Service) {
        helper.bind(item)
    }

    inner class ServiceHolder(itemView: View) : BaseViewHolder(itemView) {
        fun bind(item: Service) {
            itemView.text_payment_type.text = item.name
            itemView.duration_service.text = "${item.duration} mins"
            // Any currency other than "gbp" uses the USD string. Cost is in hundredths, so 999 is
            // formatted as 9.99.
            val currencyStringRes = if (SquireApplication.shopCurrency == "gbp") {
                R.string.GB_wt_cents
            } else {
                R.string.USD_wt_cents
            }
            itemView.cost_service.text = itemView.context.getString(currencyStringRes, item.cost / 100f)
            itemView.service_check.visible(item.enabled)

        }
    }
}
