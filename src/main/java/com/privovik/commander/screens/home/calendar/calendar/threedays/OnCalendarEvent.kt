package com.privovik.commander.screens.home.calendar.calendar.threedays

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.timesheet.BlockedTime
import com.privovik.commander.screens.home.calendar.calendar.DateTimePeriod
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.TimeSlot
import com.privovik.common.time.ShopDateTime

/**
 * What the user does on the calendar's items, handed from the views to the calendar screen.
 */
interface OnCalendarEvent {
    fun onEmptySlotAction(timePeriod: DateTimePeriod)
    fun onEmptySlotDoubleClick(timePeriod: ShopDateTime)
    fun onAppointmentClick(appointment: Appointment)
    fun onAppointmentMove(dragged: TimeSlot, target: ShopDateTime)
    fun onBlockedTimeClick(blockedTime: BlockedTime)
    fun onAppointmentDrag(appointment: Appointment)
}

/**
 * The one-day calendar's cards also offer quick actions on an appointment.
 */
interface OnOneDayCalendarEvent : OnCalendarEvent {
    fun onCharge(appointment: Appointment)
    fun onModify(appointment: Appointment)
    fun onRebook(appointment: Appointment)
}
