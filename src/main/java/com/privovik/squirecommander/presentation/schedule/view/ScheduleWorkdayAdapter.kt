/*
 * Lists the weekdays of a schedule. Each row has an enable checkbox and start and finish times,
 * which open a time picker in 30-minute steps. The holder writes edits straight into the bound
 * WeekdayDomain, redraws only that row through itemChanged and then calls weekdayChangeListener.
 * Resources are taken on the first onCreateViewHolder so that the lazy weekday-name array can load
 * later. On each bind, permission, if set, decides whether the row's controls can be edited.
 */
package com.privovik.squirecommander.presentation.schedule.view

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squirecommander.R
import com.privovik.squirecommander.data.entity.Permission
import com.privovik.squirecommander.domain.entity.WeekdayDomain
import com.privovik.squirecommander.utils.DateUtils
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

class ScheduleWorkdayAdapter(
        private var items: MutableList<WeekdayDomain> = ArrayList(),
        var weekdayChangeListener: (() -> Unit)? = null): RecyclerView.Adapter<ScheduleWorkdayAdapter.WorkdayHolder>() {

    var permission: Permission? = null
    private var res: Resources? = null
    /**
     * First read inside bind, which runs only on holders made by onCreateViewHolder, so res has
     * been set by then.
     */
    private val weekdayNames: Array<String> by lazy {
        res!!.getStringArray(R.array.weekdays)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkdayHolder {
        // Resources are taken once, from the first parent's context, and reused for the name
        // array.
        if (res == null) {
            res = parent.context.resources
        }
        return WorkdayHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_schedule_weekday, parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: WorkdayHolder, position: Int) {
        holder.bind(items[position])
    }

    fun setItems(items: MutableList<WeekdayDomain>){
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * The weekday number serves as the row id.
     */
    override fun getItemId(position: Int) = items[position].weekday.toLong()

    inner class WorkdayHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var item: WeekdayDomain

        init {
            itemView.findViewById<AppCompatCheckBox>(R.id.weekday_check).setOnClickListener {
                // Unchecking hides the times on the next redraw but keeps the stored hours and
                // minutes.
                val checked = (it as CompoundButton).isChecked
                item.enabled = checked
                itemChanged()
            }
            itemView.findViewById<TextView>(R.id.time_start).setOnClickListener {
                // Opens at the row's stored start time. Hour and minute are stored as Short and
                // widened to Int for the picker.
                TimePickerDialog.newInstance(
                        TimePickerDialog.OnTimeSetListener { view, hour, minute, second ->  startTimeChangedListener(view, hour, minute, second) },
                        item.startHour.toInt(),
                        item.startMinute.toInt(),
                        0,
                        false
                ).apply {
                    // Hour step 1, minute step 30, second step 60, so only :00 and :30 can be
                    // chosen.
                    setTimeInterval(1, 30, 60)
                }.show((itemView.context as FragmentActivity).supportFragmentManager, "time_start")
            }
            itemView.findViewById<TextView>(R.id.time_end).setOnClickListener {
                TimePickerDialog.newInstance(
                        TimePickerDialog.OnTimeSetListener { view, hour, minute, second ->  finishTimeChangedListener(view, hour, minute, second) },
                        item.finishHour.toInt(),
                        item.finishMinute.toInt(),
                        0,
                        false
                ).apply {
                    setTimeInterval(1, 30, 60)
                }.show((itemView.context as FragmentActivity).supportFragmentManager, "time_end")
            }
        }

        // The picker's view and seconds are ignored. Only hour and minute are narrowed to Short
        // and stored.
        private fun startTimeChangedListener(view: TimePickerDialog?, hour: Int, minute: Int, second: Int) {
            item.startHour = hour.toShort()
            item.startMinute = minute.toShort()
            itemChanged()
        }

        private fun finishTimeChangedListener(view: TimePickerDialog?, hour: Int, minute: Int, second: Int) {
            item.finishHour = hour.toShort()
            item.finishMinute = minute.toShort()
            itemChanged()
        }

        private fun itemChanged(){
            // Finds the bound item's current position and refreshes just that row, unlike a full
            // redraw.
            notifyItemChanged(items.indexOf(item))
            weekdayChangeListener?.invoke()
        }

        private fun setupPermissions(permission: Permission){
            // modify enables or disables all three inputs together. When it is false, values stay
            // visible but taps are not handled.
            itemView.findViewById<AppCompatCheckBox>(R.id.weekday_check).isEnabled = permission.modify
            itemView.findViewById<TextView>(R.id.time_start).isEnabled = permission.modify
            itemView.findViewById<TextView>(R.id.time_end).isEnabled = permission.modify
        }

        fun bind(item: WeekdayDomain) {
            this.item = item

            itemView.findViewById<AppCompatCheckBox>(R.id.weekday_check).isChecked = item.enabled
            // weekday counts from 1: weekday 1 reads weekdayNames[0], and weekday 7 reads
            // weekdayNames[6].
            itemView.findViewById<AppCompatCheckBox>(R.id.weekday_check).text = weekdayNames[item.weekday - 1]
            itemView.findViewById<TextView>(R.id.time_start).text = DateUtils.getTime(item.startHour.toInt(), item.startMinute.toInt())
            itemView.findViewById<TextView>(R.id.time_end).text = DateUtils.getTime(item.finishHour.toInt(), item.finishMinute.toInt())

            if (item.enabled) {
                itemView.findViewById<LinearLayout>(R.id.time_container).visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the container's space reserved when the day is
                // disabled.
                itemView.findViewById<LinearLayout>(R.id.time_container).visibility = View.INVISIBLE
            }

            // If no permission is set, the controls keep whatever enabled state the view already
            // had.
            permission?.let { setupPermissions(it) }
        }
    }
}
