/*
 * Describes a working-day row and builds its adapter delegate, which shows the date with start and
 * finish times. Tapping a time opens a picker, and the chosen time is passed with the row id to
 * startTimeChanged or finishTimeChanged. The item itself stays unchanged, so the caller must
 * supply an updated list for the new time to appear.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.resources.Text
import com.privovik.squireui.list.DeletableItem
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import java.time.LocalTime
import android.text.format.DateFormat
import androidx.fragment.app.FragmentManager
import com.privovik.commander.R
import com.privovik.commander.databinding.ItemProfileDayOnBinding
import com.privovik.commander.utils.showTimePicker
import com.privovik.common.utils.DateUtils
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

data class DayOnListItem(
    override val id: String,
    val date: Text,
    val startTime: LocalTime,
    val finishTime: LocalTime,
    val isEnabled: Boolean,
    override val isDeletingEnabled: Boolean,
    override var decoration: Decoration,
) : SquireUniqueListItem(), HasDecoration, DeletableItem

fun dayOnDelegate(
    startTimeChanged: (String, LocalTime) -> Unit,
    finishTimeChanged: (String, LocalTime) -> Unit,
    fragmentManager: FragmentManager
): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<DayOnListItem, SquireListItem, ItemProfileDayOnBinding>(
        { layoutInflater, root -> ItemProfileDayOnBinding.inflate(layoutInflater, root, false) }
    ) {
        // Read once when the view holder is created, so holders that already exist keep the clock
        // format that was in effect at that time.
        val is24HourFormat = DateFormat.is24HourFormat(context)

        // Set once per holder rather than in bind; item is read on each click, so the picker
        // starts from the time of whichever row is currently bound.
        binding.startTimeText.setOnClickListener {
            fragmentManager.showTimePicker(
                is24HourFormat,
                getString(R.string.start_time),
                item.startTime
            ) {
                startTimeChanged(item.id, it)
            }
        }
        binding.finishTimeText.setOnClickListener {
            fragmentManager.showTimePicker(
                is24HourFormat,
                getString(R.string.end_time),
                item.finishTime
            ) {
                finishTimeChanged(item.id, it)
            }
        }

        bind {
            binding.dayOnText.text = item.date.resolve(context)
            binding.startTimeText.text = with(DateUtils) { item.startTime.toText() }.resolve(context)
            binding.finishTimeText.text = with(DateUtils) { item.finishTime.toText() }.resolve(context)

            // Disabled time views do not deliver clicks, so when isEnabled is false neither picker
            // can be opened.
            binding.startTimeText.isEnabled = item.isEnabled
            binding.finishTimeText.isEnabled = item.isEnabled
        }
    }
