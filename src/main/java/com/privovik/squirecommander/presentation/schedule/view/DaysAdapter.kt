/*
 * Shows a list of DayDomain entries. Each row has a date and, unless the day is marked whole-day,
 * start and finish times the user can edit. The time pickers write straight into the bound
 * DayDomain, then itemChanged redraws the list and calls changeListener. Removal is only reported
 * through removeListener with the day's id, so the owner must change the list itself, for example
 * with setItems.
 */
package com.privovik.squirecommander.presentation.schedule.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squirecommander.R
import com.privovik.squirecommander.domain.entity.DayDomain
import com.privovik.squirecommander.utils.DateUtils
import com.privovik.squirecommander.utils.visible
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

class DaysAdapter(private var items: MutableList<DayDomain> = ArrayList(),
                  var changeListener: (() -> Unit)? = null,
                  var removeListener: ((String) -> Unit)? = null): RecyclerView.Adapter<DaysAdapter.DayHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder {
        return DayHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_day, parent, false))
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = items[position].id.hashCode().toLong()

    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Keeps the given list by reference, so later edits from rows and from addItem change the
     * caller's list too.
     */
    fun setItems(items: MutableList<DayDomain>){
        this.items = items
        notifyDataSetChanged()
    }

    fun addItem(item: DayDomain){
        // A day whose day value is already in the list is rejected, so adding the same date twice
        // changes nothing and fires no listener.
        if (items.find { it.day == item.day } != null) {
            return
        }
        items.add(item)
        itemChanged()
    }

    /**
     * Redraws every row rather than one position, then tells changeListener that the data changed.
     */
    private fun itemChanged(){
        notifyDataSetChanged()
        changeListener?.invoke()
    }

    inner class DayHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Assigned in bind. The click handlers in init read whichever day is bound at click time,
         * so a recycled holder edits its current row.
         */
        private lateinit var item: DayDomain

        init {
            itemView.findViewById<ImageButton>(R.id.delete_item).setOnClickListener {
                removeListener?.invoke(item.id)
            }
            itemView.findViewById<TextView>(R.id.time_start).setOnClickListener {
                // The picker opens at 9:00 in 12-hour mode, not at the day's stored start time.
                // The chosen hour and minute overwrite the item's start fields.
                TimePickerDialog.newInstance(
                        TimePickerDialog.OnTimeSetListener { _, hour, minute, _ ->
                            item.startHour = hour
                            item.startMinute = minute
                            itemChanged()
                        },
                        9,
                        0,
                        false
                ).show((itemView.context as FragmentActivity).supportFragmentManager, "time_start")
            }
            itemView.findViewById<TextView>(R.id.time_end).setOnClickListener {
                // Works like the start picker, but it opens at 18:00 and writes the finish fields.
                TimePickerDialog.newInstance(
                        TimePickerDialog.OnTimeSetListener { _, hour, minute, _ ->
                            item.finishHour = hour
                            item.finishMinute = minute
                            itemChanged()
                        },
                        18,
                        0,
                        false
                ).show((itemView.context as FragmentActivity).supportFragmentManager, "time_end")
            }
        }

        fun bind(day: DayDomain) {
            item = day

            val date = DateUtils.getDate(day.day)
            // Drops one leading zero from the formatted date, so a string starting with "05" is
            // shown starting with "5".
            itemView.findViewById<TextView>(R.id.text_date).text = if (date[0] == '0') {
                date.removeRange(0, 1)
            } else {
                date
            }
            // A null wholeDay counts as false, so the time container is shown with the stored
            // times.
            if (day.wholeDay != null && day.wholeDay!!) {
                itemView.findViewById<LinearLayout>(R.id.time_container).visible(false)
            } else {
                itemView.findViewById<LinearLayout>(R.id.time_container).visible(true)
                itemView.findViewById<TextView>(R.id.time_start).text = DateUtils.getTime(day.startHour, day.startMinute)
                itemView.findViewById<TextView>(R.id.time_end).text = DateUtils.getTime(day.finishHour, day.finishMinute)
            }
        }
    }
}
