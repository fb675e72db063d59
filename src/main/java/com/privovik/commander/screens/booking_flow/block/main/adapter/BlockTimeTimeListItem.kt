package com.privovik.commander.screens.booking_flow.block.main.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import java.time.LocalTime
import android.text.format.DateFormat
import android.view.View
import androidx.fragment.app.FragmentManager
import com.privovik.commander.R
import com.privovik.commander.databinding.ItemBlockTimeTimeBinding
import com.privovik.commander.utils.applyRippleEffect
import com.privovik.commander.utils.showTimePicker
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

data class BlockTimeTimeListItem(
    val startTime: LocalTime,
    val endTime: LocalTime,
    val startTimeTitle: Text,
    val endTimeTitle: Text,
    override var decoration: Decoration
) : SquireListItem, HasDecoration
{
    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is BlockTimeTimeListItem
    }
}

fun blockTimeTimeDelegate(
    onStartTimeChanged: (LocalTime) -> Unit,
    onEndTimeChanged: (LocalTime) -> Unit,
    fragmentManager: FragmentManager
): AdapterDelegate<List<SquireListItem>> = adapterDelegateViewBinding<BlockTimeTimeListItem, SquireListItem, ItemBlockTimeTimeBinding>(
        viewBinding = { inflater, parent ->
            ItemBlockTimeTimeBinding.inflate(
                inflater,
                parent,
                false
            )
        },
        block = {

            val is24HourFormat: Boolean = DateFormat.is24HourFormat(context)
            binding.startTimeArea.applyRippleEffect(context)
            binding.endTimeArea.applyRippleEffect(context)

            fun showStartTimePicker(view: View) {
                fragmentManager.showTimePicker(
                    is24HourFormat,
                    context.getString(R.string.start_time),
                    item.startTime
                ) { startTime ->
                    onStartTimeChanged(startTime)
                }
            }

            fun showEndTimePicker(view: View) {
                fragmentManager.showTimePicker(
                    is24HourFormat,
                    context.getString(R.string.end_time),
                    item.endTime
                ) { endTime ->
                    onEndTimeChanged(endTime)
                }
            }

            binding.startTimeArea.setOnClickListener(::showStartTimePicker)
            binding.endTimeArea.setOnClickListener(::showEndTimePicker)

            bind {
                binding.startTime.text =
                    item.startTimeTitle.resolveAsString(context)
                binding.endTime.text =
                    item.endTimeTitle.resolveAsString(context)
            }

        }
    )
