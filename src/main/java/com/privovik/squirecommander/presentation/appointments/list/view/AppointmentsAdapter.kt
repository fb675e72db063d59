/*
 * Binds a mixed list of appointment rows, day-range rows and sale/charge rows into one
 * RecyclerView. getItemViewType maps each item's class to a layout id, onCreateViewHolder inflates
 * that layout and picks the matching holder, and onBindViewHolder casts the item back to that
 * class. All holders share adapter state: a context taken from the first inflated view, which the
 * lazy colors use; a time zone taken from the first bound appointment or sale; and one time
 * formatter. A click on any row passes the item last bound to that row to onClickListener.
 */
package com.privovik.squirecommander.presentation.appointments.list.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squirecommander.R
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.entity.Sale
import com.privovik.squirecommander.domain.entity.AppointmentDomain
import com.privovik.squirecommander.domain.entity.ApptListItem
import com.privovik.squirecommander.domain.entity.DayDomain
import com.privovik.squirecommander.domain.entity.SaleChargeItem
import com.privovik.squirecommander.utils.DateUtils
import com.privovik.squirecommander.utils.visible
import com.privovik.squirecommander.utils.visibleGone
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class AppointmentsAdapter(
    items: MutableList<ApptListItem> = mutableListOf(),
    var onClickListener: ((ApptListItem) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list rebinds every row. Changing the list in place, as deleteWithId does,
     * sends no notification.
     */
    var items: MutableList<ApptListItem> = items
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Set once, from the first view created in onCreateViewHolder. The lazy colors below read it
     * with !!, so they only work after at least one view holder exists.
     */
    private var context : Context? = null

    /**
     * Filled by whichever appointment or sale row binds first. That zone is then used to format
     * the times of all later rows, whatever zone those items carry.
     */
    private var timeZone : TimeZone? = null
    /**
     * Formats times on a 12-hour clock, for example 2:05 PM, in the default locale.
     */
    private val sdf : SimpleDateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())

    /**
     * Each color is resolved once, on first use, and cached for the adapter's lifetime.
     */
    private val black: Int by lazy { ContextCompat.getColor(context!!, android.R.color.black) }
    private val blue: Int by lazy { ContextCompat.getColor(context!!, R.color.blue) }
    private val red: Int by lazy { ContextCompat.getColor(context!!, R.color.oldColorError) }
    private val green: Int by lazy { ContextCompat.getColor(context!!, R.color.green) }
    private val accent: Int by lazy { ContextCompat.getColor(context!!, R.color.oldColorAccent) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is itself a layout resource id, so it is inflated directly.
        val inflatedView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        if (context == null) { context = inflatedView.context }
        return if (viewType == R.layout.item_appointment) {
            Holder(inflatedView)
        } else if (viewType == R.layout.item_appointment_day) {
            HolderDay(inflatedView)
        } else if (viewType == R.layout.item_appointment_sale) {
            SaleChargeHolder(inflatedView)
        } else {
            // Only the three layouts returned by getItemViewType are expected here.
            throw UnsupportedOperationException()
        }
    }

    /**
     * Each cast holds because the holder was created for the view type chosen from the same
     * position's item class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            holder.bind(items[position] as AppointmentDomain)
        } else if (holder is HolderDay) {
            holder.bind(items[position] as DayDomain)
        } else if (holder is SaleChargeHolder) {
            holder.bind(items[position] as SaleChargeItem)
        }
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int): Long {
        // The id is the 32-bit hashCode of the itemId string, widened to Long, so equal itemIds
        // always produce equal ids.
        return items[position].itemId.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is AppointmentDomain -> R.layout.item_appointment
        is DayDomain -> R.layout.item_appointment_day
        is SaleChargeItem -> R.layout.item_appointment_sale
        else -> throw UnsupportedOperationException()
    }

    /**
     * Shows one AppointmentDomain: its time, customer, service, cost, and a payment icon tinted by
     * state.
     */
    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var item: ApptListItem

        init {
            // Registered once per holder. It reads item when the click happens, so it reports
            // whatever was bound most recently.
            itemView.setOnClickListener {
                onClickListener?.invoke(item)
            }
        }

        fun bind(item: AppointmentDomain) {

            this.item = item

            if(timeZone==null){
                timeZone = TimeZone.getTimeZone(item.timezone)
            }

            itemView.findViewById<TextView>(R.id.text_time).text = DateUtils.getDateInTimezone(item.dateTime,timeZone!!,sdf).toString()
            itemView.findViewById<TextView>(R.id.customer_name).text = item.customerName
            itemView.findViewById<TextView>(R.id.services_name).text = item.serviceName

            // A "gbp" shop currency selects the GB string. Any other value, including null,
            // selects USD, and the cost is the format argument.
            val currencyId = when(SquireApplication.shopCurrency) { "gbp" -> R.string.GB else -> R.string.USD }
            itemView.findViewById<TextView>(R.id.cost).text = itemView.context.getString(currencyId, item.cost)

            // This color only tints the payment icon. The cost text gets its own color further
            // down.
            val color = when(item.state.id) {
                "paid" -> ContextCompat.getColor(itemView.context, R.color.green)
                "failed" -> ContextCompat.getColor(itemView.context, R.color.oldColorError)
                "refunded" -> ContextCompat.getColor(itemView.context, R.color.oldColorError)
                else -> ContextCompat.getColor(itemView.context, R.color.oldColorAccent)
            }

            // Hidden when paymentType is null. The else branch below also hides it for
            // unrecognised types.
            itemView.findViewById<ImageView>(R.id.payment_type_image).visibleGone(item.paymentType != null)

            when(item.paymentType) {
                "reader" -> itemView.findViewById<ImageView>(R.id.payment_type_image).setImageResource(R.drawable.ic_old_card)
                "stripe" -> itemView.findViewById<ImageView>(R.id.payment_type_image).setImageResource(R.drawable.ic_old_squire)
                "card" -> itemView.findViewById<ImageView>(R.id.payment_type_image).setImageResource(R.drawable.ic_old_card)
                "cash" -> {
                    // Cash and gift-card icons come in a paid and an unpaid variant. The tint at
                    // the end is still applied over either one.
                    if (item.state.id == "paid") {
                        itemView.findViewById<ImageView>(R.id.payment_type_image).setImageResource(R.drawable.cash_green)
                    } else {
                        itemView.findViewById<ImageView>(R.id.payment_type_image).setImageResource(R.drawable.cash_red)
                    }
                }
                "gift_card" -> {
                    if (item.state.id == "paid") {
                        itemView.findViewById<ImageView>(R.id.payment_type_image).setImageResource(R.drawable.gift_card_green)
                    } else {
                        itemView.findViewById<ImageView>(R.id.payment_type_image).setImageResource(R.drawable.gift_card_red)
                    }
                }
                else -> itemView.findViewById<ImageView>(R.id.payment_type_image).visibleGone(false)
            }

            // mutate() gives this view its own drawable copy, so the tint does not change other
            // views that share the same resource drawable.
            itemView.findViewById<ImageView>(R.id.payment_type_image).drawable.mutate().setTint(color)

            // States not listed here set no color, so the recycled TextView keeps its previous
            // color.
            when (item.state.id) {
                "booked" -> itemView.findViewById<TextView>(R.id.cost).setTextColor(blue)
                "paid", "paid+cancelled" -> itemView.findViewById<TextView>(R.id.cost).setTextColor(green)
                "refunded", "refunded+cancelled" -> itemView.findViewById<TextView>(R.id.cost).setTextColor(red)
                "failed" -> itemView.findViewById<TextView>(R.id.cost).setTextColor(red)
            }
        }

    }

    /**
     * Removes only the first item whose itemId matches. For an empty list, totalItems is -1 and
     * the loop is skipped. For three items, indices 0..2 are checked. No notify call is made here.
     */
    fun deleteWithId(id: String) {
        val totalItems = itemCount - 1

        if (totalItems >= 0) {
            for (i in 0..totalItems) {
                if (id == items[i].itemId) {
                    items.removeAt(i)
                    break
                }
            }
        }
    }

    /**
     * Shows one DayDomain row, either as a whole day or as a start–end range.
     */
    inner class HolderDay(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var item: DayDomain

        init {
            itemView.setOnClickListener {
                onClickListener?.invoke(item)
            }
        }

        fun bind(item: DayDomain) {

            this.item = item

            // Comparing with == true covers a nullable flag: both null and false fall through to
            // the range text, for example "09:00 - 17:00".
            if (item.wholeDay == true) {
                itemView.findViewById<TextView>(R.id.text_time_day).text = "Whole day"
                itemView.visible(true)
            } else {
                itemView.visible(true)
                itemView.findViewById<TextView>(R.id.text_time_day).text = "${item.startTime} - ${item.endTime}"
            }

        }

    }

    /**
     * Shows one SaleChargeItem: its description, payment type, time, amount, and a
     * status-dependent icon.
     */
    inner class SaleChargeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var item: SaleChargeItem

        init {
            itemView.setOnClickListener {
                // The cast widens the item to the listener's parameter type.
                onClickListener?.invoke(item as ApptListItem)
            }
        }

        fun bind(item: SaleChargeItem) {

            this.item = item

            // Shares the adapter-wide zone with appointment rows. The first row of either kind to
            // bind fixes it.
            if(timeZone==null){
                timeZone = TimeZone.getTimeZone(item.timeZone())
            }

            // An empty or whitespace-only description is replaced by the no_desc string.
            itemView.findViewById<TextView>(R.id.name_sale).text = if (item.desc().isBlank()) {
                itemView.context.getString(R.string.no_desc)
            } else {
                item.desc()
            }

            itemView.findViewById<TextView>(R.id.text_payment_type).text = item.paymentType()

            itemView.findViewById<TextView>(R.id.text_sale_time).text = DateUtils.getDateInTimezone(item.date(),timeZone!!,sdf)

            val currencyId = when(SquireApplication.shopCurrency) { "gbp" -> R.string.GB else -> R.string.USD }
            // Amounts are divided by 100 before formatting. A Sale with cost 1250 and tip 200
            // shows 14.5. A Sale with cost 0 shows 0 even if it has a tip. Other items always add
            // the tip, so cost 0 with tip 300 shows 3.0.
            if (item is Sale) {
                itemView.findViewById<TextView>(R.id.cost_sale).text = itemView.context.getString(
                    currencyId,
                    (if (item.cost() == 0) 0 else (item.cost() + item.tipAmount())).toDouble()/100
                )
            } else {
                itemView.findViewById<TextView>(R.id.cost_sale).text = itemView.context.getString(
                    currencyId,
                    (item.cost() + item.tipAmount()).toDouble()/100
                )
            }

            // Made visible first, because a recycled view may have been hidden by an earlier bind.
            // Unknown payment types hide it again below.
            itemView.findViewById<ImageView>(R.id.sale_payment_type_image).visibleGone(true)

            // The icon variant depends on whether statusString is exactly "Paid". Unlike
            // appointment rows, no tint is applied afterwards.
            when(item.paymentType()) {
                "reader", "card" -> {
                    if (item.statusString() == "Paid") {
                        itemView.findViewById<ImageView>(R.id.sale_payment_type_image).setImageResource(R.drawable.card_green)
                    } else {
                        itemView.findViewById<ImageView>(R.id.sale_payment_type_image).setImageResource(R.drawable.card_red)
                    }
                }
                "stripe" -> {
                    if (item.statusString() == "Paid") {
                        itemView.findViewById<ImageView>(R.id.sale_payment_type_image).setImageResource(R.drawable.squire_green)
                    } else {
                        itemView.findViewById<ImageView>(R.id.sale_payment_type_image).setImageResource(R.drawable.squire_red)
                    }
                }
                "cash" -> {
                    if (item.statusString() == "Paid") {
                        itemView.findViewById<ImageView>(R.id.sale_payment_type_image).setImageResource(R.drawable.cash_green)
                    } else {
                        itemView.findViewById<ImageView>(R.id.sale_payment_type_image).setImageResource(R.drawable.cash_red)
                    }
                }
                "gift_card" -> {
                    if (item.statusString() == "Paid") {
                        itemView.findViewById<ImageView>(R.id.sale_payment_type_image).setImageResource(R.drawable.gift_card_green)
                    } else {
                        itemView.findViewById<ImageView>(R.id.sale_payment_type_image).setImageResource(R.drawable.gift_card_red)
                    }
                }
                else -> {
                    itemView.findViewById<ImageView>(R.id.sale_payment_type_image).visibleGone(false)
                }
            }

            // Uses the lazy adapter colors. Any status other than "Refunded" or "Paid" is shown in
            // black.
            when (item.statusString()) {
                "Refunded" -> itemView.findViewById<TextView>(R.id.cost_sale).setTextColor(red)
                "Paid" -> itemView.findViewById<TextView>(R.id.cost_sale).setTextColor(green)
                else -> itemView.findViewById<TextView>(R.id.cost_sale).setTextColor(black)
            }

        }

    }

}
