/*
 * Holds the row model for one weekday's working hours and the adapter delegate that shows it as a
 * working toggle plus start and finish time fields. Tapping a time opens a picker through the
 * given FragmentManager, seeded with the item's current value. Picked values and toggle changes go
 * back through callbacks keyed by item id. The delegate never changes the item itself, so the row
 * only updates when the caller supplies a new item.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import java.time.LocalTime
import android.text.format.DateFormat
import androidx.fragment.app.FragmentManager
import com.privovik.commander.R
import com.privovik.commander.databinding.ItemProfileWorkingDayBinding
import com.privovik.commander.utils.showTimePicker
import com.privovik.common.utils.DateUtils
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * decoration is a var required by HasDecoration, so unlike the other fields it can change after
 * the item is built.
 */
data class WeekDayListItem(
    override val id: String,
    val dayOfWeek: Text,
    val startTime: LocalTime,
    val finishTime: LocalTime,
    val isWorking: Boolean,
    val isEnabled: Boolean = true,
    override var decoration: Decoration
) : SquireUniqueListItem(), HasDecoration

fun weekDayDelegate(
    startTimeChanged: (id: String, newValue: LocalTime) -> Unit,
    finishTimeChanged: (id: String, newValue: LocalTime) -> Unit,
    isWorkingChanged: (id: String, newValue: Boolean) -> Unit,
    fragmentManager: FragmentManager
): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<WeekDayListItem, SquireListItem, ItemProfileWorkingDayBinding>(
        { layoutInflater, root ->
            ItemProfileWorkingDayBinding.inflate(layoutInflater, root, false)
        }
    ) {
        // Read once when the view holder is created, so a later change to the system clock format
        // only affects holders created afterwards.
        val is24 = DateFormat.is24HourFormat(context)

        binding.startTimeText.setOnClickListener {
            fragmentManager.showTimePicker(
                is24,
                context.getString(R.string.start_time),
                item.startTime
            ) { result ->
                startTimeChanged(item.id, result)
            }
        }
        binding.finishTimeText.setOnClickListener {
            fragmentManager.showTimePicker(
                is24,
                context.getString(R.string.end_time),
                item.finishTime
            ) { result ->
                finishTimeChanged(item.id, result)
            }
        }
        binding.isWorkingView.setOnClickListener {
            // The click has already toggled the view, so isChecked is the new state the user
            // chose.
            isWorkingChanged(item.id, binding.isWorkingView.isChecked)
        }

        bind {
            binding.isWorkingView.isChecked = item.isWorking
            binding.isWorkingView.text = item.dayOfWeek.resolveAsString(context)
            binding.startTimeText.text = with(DateUtils) { item.startTime.toText() }.resolveAsString(context)
            binding.finishTimeText.text = with(DateUtils) { item.finishTime.toText() }.resolveAsString(context)
            binding.isWorkingView.isEnabled = item.isEnabled
            // Time fields are editable only when the row is enabled and the day is a working day.
            // For example, isEnabled=true with isWorking=false disables both fields.
            binding.startTimeText.isEnabled = item.isEnabled && item.isWorking
            binding.finishTimeText.isEnabled = item.isEnabled && item.isWorking
        }
    }
