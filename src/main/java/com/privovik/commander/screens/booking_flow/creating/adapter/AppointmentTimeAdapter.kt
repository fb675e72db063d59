/*
 * Renders time-slot buttons in a list that ListAdapter diffs. Items count as the same slot when
 * their ids match, and as unchanged when they are equal. When a matched slot differs, DiffCallback
 * packs a TimeSlotUpdate that records whether the title and the state changed. The payload bind
 * applies only those parts rather than rebinding the whole view. Each holder keeps its current
 * item so that a click reports the latest data, and it maps the item's state to one of four button
 * looks.
 */
package com.privovik.commander.screens.booking_flow.creating.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.R
import com.privovik.commander.databinding.ItemTimeBinding
import com.privovik.commander.screens.booking_flow.creating.data.TimeSlotItem
import com.privovik.commander.screens.booking_flow.creating.data.TimeSlotUpdate
import com.privovik.common.utils.context
import com.privovik.common.utils.getColorCompat
import com.google.android.material.button.MaterialButton

class AppointmentTimeAdapter(
    private val onClickListener: (TimeSlotItem) -> Unit
) : ListAdapter<TimeSlotItem, AppointmentTimeAdapter.TimeViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder =
        TimeViewHolder(
            binding = ItemTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClickListener = onClickListener
        )

    override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: TimeViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when {
            // Only the first payload is read, and it is cast to TimeSlotUpdate. With no payload,
            // the super call falls through to the two-argument onBindViewHolder for a full bind.
            payloads.isNotEmpty() -> holder.update(payloads[0] as TimeSlotUpdate)
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    class TimeViewHolder(
        private val binding: ItemTimeBinding,
        private val onClickListener: (TimeSlotItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Replaced on every bind and every payload update. It is null only before the first bind,
         * and a click at that point does nothing.
         */
        private var timeSlotItem: TimeSlotItem? = null

        /**
         * The border width and the colours are read from resources once per holder and reused on
         * every rebind of that holder.
         */
        private val borderWidth: Int = binding.context()
            .resources.getDimensionPixelSize(R.dimen.border_width)

        private val textDefaultColor: Int = binding.context()
            .getColorCompat(R.color.primaryLabel)

        private val textSelectedColor: Int = binding.context()
            .getColorCompat(R.color.systemGray6)

        private val backgroundSelected: Int = binding.context()
            .getColorCompat(R.color.primaryColor)

        private val backgroundAll: Int = binding.context()
            .getColorCompat(R.color.systemGray3)

        init {
            // The click reads timeSlotItem when it happens, so a recycled holder reports the item
            // it currently shows, not the one it was created for.
            binding.slot.setOnClickListener { timeSlotItem?.let { onClickListener(it) } }
        }

        fun bind(item: TimeSlotItem) {
            timeSlotItem = item
            binding.slot.text = item.title.resolve(binding.context())
            updateState(item.state)
        }

        fun update(update: TimeSlotUpdate) {
            /* Bind item, because it can be the same but has an updated state */
            timeSlotItem = update.newItem
            when {
                // The title is re-resolved only when it changed. For example, an update with
                // titleWasChanged=false and stateWasChanged=true only restyles the button.
                update.titleWasChanged -> {
                    binding.slot.text = update.newItem.title.resolve(binding.context())
                }
            }
            when {
                update.stateWasChanged -> updateState(update.newItem.state)
            }
        }

        private fun updateState(state: TimeSlotItem.State) {
            // Each draw function sets the stroke, text colour, background, icon and alpha. This
            // means a recycled button keeps none of its previous state's look.
            when (state) {
                is TimeSlotItem.State.Default -> binding.slot.drawDefaultState(state.icon)
                is TimeSlotItem.State.Selected -> binding.slot.drawSelectedState(state.icon)
                is TimeSlotItem.State.Inactive -> binding.slot.drawInactiveState(state.icon)
                is TimeSlotItem.State.ShowAll -> binding.slot.drawShowAllState()
            }
        }

        /**
         * The selected look has no stroke and a filled background, and the icon is tinted to match
         * the text colour.
         */
        private fun MaterialButton.drawSelectedState(@DrawableRes icon: Int) {
            strokeWidth = 0
            setTextColor(textSelectedColor)
            setBackgroundColor(backgroundSelected)
            setIconResource(icon)
            setIconTintResource(R.color.systemGray6)
            alpha = 1f
        }

        private fun MaterialButton.drawDefaultState(@DrawableRes icon: Int) {
            strokeWidth = borderWidth
            setTextColor(textDefaultColor)
            setBackgroundColor(Color.TRANSPARENT)
            setIconResource(icon)
            setIconTint(null)
            alpha = 1f
        }

        /**
         * Differs from the default look only in its half opacity. Nothing here disables the
         * button, so clicks still reach onClickListener.
         */
        private fun MaterialButton.drawInactiveState(@DrawableRes icon: Int) {
            strokeWidth = borderWidth
            setTextColor(textDefaultColor)
            setBackgroundColor(Color.TRANSPARENT)
            setIconResource(icon)
            setIconTint(null)
            alpha = .5f
        }

        /**
         * Drops the icon and uses a grey fill inside the border.
         */
        private fun MaterialButton.drawShowAllState() {
            strokeWidth = borderWidth
            setTextColor(textDefaultColor)
            setBackgroundColor(backgroundAll)
            icon = null
            alpha = 1f
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<TimeSlotItem>() {

        override fun areItemsTheSame(oldItem: TimeSlotItem, newItem: TimeSlotItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TimeSlotItem, newItem: TimeSlotItem): Boolean {
            // Uses TimeSlotItem's equals. If it returns false for two items with the same id,
            // getChangePayload is asked for a partial update.
            return oldItem == newItem
        }

        /**
         * For example, an old item and a new item with the same title but different states give
         * titleWasChanged=false and stateWasChanged=true.
         */
        override fun getChangePayload(oldItem: TimeSlotItem, newItem: TimeSlotItem): Any? {
            return TimeSlotUpdate(
                titleWasChanged = oldItem.title != newItem.title,
                stateWasChanged = oldItem.state != newItem.state,
                newItem = newItem
            )
        }
    }
}
