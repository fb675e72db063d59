/*
 * Shows a date range as two clickable inputs, each of which opens a MaterialDatePicker.
 * ClientAppointmentsFilterItem holds the current range and its outer limits. Here from is the
 * later end and to is the earlier one, while boundTo is the earliest allowed day and boundFrom the
 * latest. On each bind the delegate builds one picker per input and constrains it so the two ends
 * cannot cross or leave the bounds. A chosen day only goes to onFromDateChosen or onToDateChosen,
 * and the row shows it once a new item is bound.
 */
package com.privovik.commander.screens.clients.client_flow.appointments

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.gap.BottomGap
import java.time.LocalDate
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.privovik.commander.databinding.ItemClientAppointmentsFilterBinding
import com.privovik.commander.utils.show
import com.privovik.common.utils.DateUtils.toEpochMilli
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.time.Instant
import java.time.ZoneOffset

data class ClientAppointmentsFilterItem(
    val from: LocalDate,
    val to: LocalDate,
    val boundFrom: LocalDate,
    val boundTo: LocalDate
) : SquireListItem, HasDecoration {

    /**
     * Matches any other filter item whatever its dates, so this row is identified by its type
     * alone, not by its range.
     */
    override fun isItemTheSame(other: SquireListItem) = other is ClientAppointmentsFilterItem
    /**
     * Declared in the class body, so it is left out of equals, hashCode and copy, and a copied
     * item starts again at BottomGap.grid1.
     */
    override var decoration: Decoration = BottomGap.grid1
}

/**
 * Every bind builds two new pickers from the bound item, so a rebind replaces both pickers and
 * their click listeners.
 */
fun clientAppointmentsFilterItemDelegate(
    onFromDateChosen: (LocalDate) -> Unit,
    onToDateChosen: (LocalDate) -> Unit,
    fm: FragmentManager
) = adapterDelegateViewBinding<ClientAppointmentsFilterItem, SquireListItem, ItemClientAppointmentsFilterBinding>(
    viewBinding = { inflater, root -> ItemClientAppointmentsFilterBinding.inflate(inflater, root, false) },
    block = {
        bind {
            // "From" date lies between the chosen "to" date and the upper bound
            binding.root.leftInput.let {
                // Worked case: with to on day 5 and boundFrom on day 31 of a month, only days 5 to
                // 31 stay enabled, because allOf enables a day only when both validators accept
                // it.
                applyDateToInput(
                    fm,
                    it,
                    item.from,
                    onFromDateChosen,
                    CompositeDateValidator.allOf(
                        listOf(
                            DateValidatorPointForward.from(item.to.toEpochMilli()),
                            DateValidatorPointBackward.before(item.boundFrom.toEpochMilli()),
                        )
                    )
                )
            }
            // "To" date lies between the lower bound and the chosen "from" date
            binding.root.rightInput.let {
                applyDateToInput(
                    fm,
                    it,
                    item.to,
                    onToDateChosen,
                    CompositeDateValidator.allOf(
                        listOf(
                            DateValidatorPointBackward.before(item.from.toEpochMilli()),
                            DateValidatorPointForward.from(item.boundTo.toEpochMilli()),
                        )
                    )
                )
            }
        }
    }
)

/**
 * As an extension on the view holder it can read item.boundTo and item.boundFrom of the bound
 * item. setStart and setEnd fix the span of months the picker can page through, and the validator
 * decides which days in it are enabled. setSelection and setOpenAt both start the picker on the
 * input's current date.
 */
private fun <Binding : ViewBinding> AdapterDelegateViewBindingViewHolder<ClientAppointmentsFilterItem, Binding>.applyDateToInput(
    manager: FragmentManager,
    view: TextView,
    date: LocalDate,
    onDateChosen: (LocalDate) -> Unit,
    validator: CalendarConstraints.DateValidator
) {
    MaterialDatePicker.Builder
        .datePicker()
        .setSelection(date.toEpochMilli())
        .setCalendarConstraints(
            CalendarConstraints.Builder()
                .setOpenAt(date.toEpochMilli())
                .setValidator(validator)
                .setStart(item.boundTo.toEpochMilli())
                .setEnd(item.boundFrom.toEpochMilli())
                .build()
        )
        .build()
        .apply {
            addOnPositiveButtonClickListener {
                // The picker reports the chosen day as epoch millis. This turns it back into a
                // LocalDate in UTC, the zone the picker uses, before passing it on.
                Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate().run(onDateChosen)
            }
        }
        .also {
            // Shows the item's date in ISO yyyy-MM-dd form, and it changes only when a rebind
            // brings a new item, since picking a day only calls the callback.
            view.text = date.toString()
            // Each click shows the picker built during this bind.
            view.setOnClickListener { _ ->
                it.show(manager)
            }
        }
}
