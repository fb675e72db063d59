/*
 * Shows a reminder's lead time as two dropdowns, one for hours and one for minutes, and reports
 * each change for the item's id. The label lists are built once, and each view holder resolves
 * them against its own context. bind splits the Duration into whole hours and leftover minutes to
 * preselect entries. Picking one part rebuilds a Duration from that choice plus the other part as
 * it was when bound.
 */
package com.privovik.commander.screens.notifications.reminders

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import java.time.Duration
import android.widget.ArrayAdapter
import com.privovik.commander.R
import com.privovik.commander.databinding.ItemRemindBeforeTimeBinding
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

data class RemindBeforeTimeItem(
    override val id: String,
    val remindBefore: Duration,
    override var decorations: List<Decoration>
) : SquireUniqueListItem(), HasDecorations

private const val HOURS_START  = 0L
private const val HOURS_END    = 23L
private const val MINUTES_START = 0L
private const val MINUTES_END   = 59L
private const val MINUTES_STEP  = 15

private val hourValues = (HOURS_START..HOURS_END).map {
    Text.ResPluralText(R.plurals.hours, it.toInt(), listOf(it))
}

/**
 * Keeps 0, 15, 30 and 45, so the minute dropdown has four entries, and an entry's position times
 * MINUTES_STEP gives its minutes.
 */
private val minuteValues = (MINUTES_START..MINUTES_END).filter { it % MINUTES_STEP == 0L }.map {
    Text.ResPluralText(R.plurals.minutes, it.toInt(), listOf(it))
}

fun remindBeforeTimeItemDelegate(
    onTimeChange: (String, Duration) -> Unit,
): AdapterDelegate<List<SquireListItem>> = adapterDelegateViewBinding<RemindBeforeTimeItem, SquireListItem, ItemRemindBeforeTimeBinding>(
    { inflater, root -> ItemRemindBeforeTimeBinding.inflate(inflater, root, false) },
) {
    val hourItems = hourValues.map { it.resolve(context) }
    binding.hoursView.setAdapter(ArrayAdapter(context, R.layout.simple_dropdown_item, hourItems))

    val minuteItems = minuteValues.map { it.resolve(context) }
    binding.minutesView.setAdapter(ArrayAdapter(context, R.layout.simple_dropdown_item, minuteItems))

    bind {
        val currentHours   = item.remindBefore.toHours()
        val currentMinutes = item.remindBefore.minusHours(currentHours).toMinutes()

        // Hours above 23 have no entry, so the hour field is left unset.
        if (currentHours in HOURS_START..HOURS_END) {
            binding.hoursView.setText(hourItems[currentHours.toInt()], false)
        }

        if (currentMinutes >= 0) {
            // Dropdown position of the minute value, one entry per step
            val index = currentMinutes.toInt() / MINUTES_STEP
            // For 1h30m, hours are 1, minutes are 30 and the index is 2; a minute count off the
            // step, such as 20, truncates to index 1.
            binding.minutesView.setText(minuteItems[index], false)
        }

        binding.hoursView.setOnItemClickListener { _, _, position, _ ->
            val newDuration = Duration.ofHours(position.toLong()).plusMinutes(currentMinutes)
            onTimeChange(item.id, newDuration)
        }

        binding.minutesView.setOnItemClickListener { _, _, position, _ ->
            val newDuration = Duration.ofMinutes(position * MINUTES_STEP.toLong()).plusHours(currentHours)
            onTimeChange(item.id, newDuration)
        }
    }
}
