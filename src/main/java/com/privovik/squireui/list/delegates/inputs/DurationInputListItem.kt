package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Text
import com.privovik.squireui.R
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import java.time.Duration
import com.privovik.squireui.databinding.ComponentItemInputDurationBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Duration input list item.
 * @property error defines optional error message.
 * @property isEnabled defines, is enabled or disabled
 * @property title - input title
 * @property hourHint hours hint
 * @property minutesHint minutes hint
 */
public data class DurationInputListItem(
    override val id: String,
    val duration: Duration? = null,
    val error: Text? = null,
    val isEnabled: Boolean = true,
    val title: Text = Text.ResText(R.string.duration),
    val hourHint: Text? = Text.ResText(R.string.hours),
    val minutesHint: Text? = Text.ResText(R.string.minutes),
    val hoursStart: Long = 1,
    val hoursEnd: Long = 24,
    val minutesStart: Long = 0,
    val minutesEnd: Long = 59,
    val minutesStep: Long = 5,
    override var decorations: List<Decoration> = emptyList(),
) : SquireUniqueListItem(), HasDecorations

fun durationInputListItemDelegate(
    durationChanged: (String, Duration) -> Unit
): AdapterDelegate<List<SquireListItem>> = adapterDelegateViewBinding<DurationInputListItem, SquireListItem, ComponentItemInputDurationBinding>(
    { inflater, root -> ComponentItemInputDurationBinding.inflate(inflater, root, false) }
) {

        bind {
            val hours = (item.hoursStart..item.hoursEnd)
                .map { hour -> Text.ResPluralText(R.plurals.hours, hour.toInt(), listOf(hour)).resolveAsString(context) }
            val minutes = (item.minutesStart..item.minutesEnd)
                .step(item.minutesStep)
                .map { minute -> Text.ResPluralText(R.plurals.minutes, minute.toInt(), listOf(minute)).resolveAsString(context) }

            binding.hoursInput.run {

                setTitle(item.title.resolveAsString(context))

                item.hourHint?.let { hint -> setHint(hint.resolveAsString(context)) }

                setError(item.error?.resolveAsString(context))

                setDropdownValues(hours)

                setEnabled(item.isEnabled)

                input.setOnItemClickListener { _, _, position, _ ->

                    val currentHours = item.duration?.toHours() ?: 0L
                    // Keep the minutes part when the hour changes: 2h30m, picking 3 hours gives
                    // 3h30m.
                    val currentMinutes = item.duration?.minusHours(currentHours)?.toMinutes() ?: 0L

                    // Dropdown position 0 stands for hoursStart, so the position is shifted back
                    // to the hour value.
                    val built = Duration.ofHours(position + item.hoursStart).plusMinutes(currentMinutes)

                    durationChanged.invoke(item.id, built)
                }
            }

            binding.minutesInput.run {
                setDropdownValues(minutes)

                setEnabled(item.isEnabled)

                input.setOnItemClickListener { _, _, position, _ ->
                    val currentHours = item.duration?.toHours() ?: 0L
                    // Position times step gives the minutes, and the hours are kept: position 2
                    // with step 15 is 30 minutes.
                    val built = Duration.ofMinutes(position * item.minutesStep).plusHours(currentHours)

                    durationChanged.invoke(item.id, built)
                }
            }

            item.duration?.let { duration ->
                val durationHours = duration.toHours()

                if (durationHours in item.hoursStart..item.hoursEnd) {
                    // Hour h is read at index h - hoursStart, which matches the list. Hours outside
                    // the list leave the field as it is.
                    binding.hoursInput.input.setText(hours[(durationHours - item.hoursStart).toInt()], false)
                }

                val durationMinutes = duration.minusHours(durationHours).toMinutes()

                // A zero duration leaves the minutes field unset.
                if ((durationHours > 0) || (durationMinutes > 0)) {
                    // Minute entries are listed in steps of minutesStep
                    val index = durationMinutes.toInt() / item.minutesStep

                    // For example, 45 minutes with step 15 selects index 3.
                    binding.minutesInput.input.setText(minutes[index.toInt()], false)
                }

            }

        }
}
