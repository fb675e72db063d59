/*
 * Declares what the appointment detail screen must be able to show: its permissions, a loading
 * state, the loaded appointment and an error message.
 */
package com.privovik.squirecommander.presentation.appointments.detail.view

import com.privovik.squirecommander.data.entity.Appointment
import com.privovik.squirecommander.data.entity.PermissionsHolder
import com.hannesdorfmann.mosby3.mvp.MvpView

interface AppointmentDetailView : MvpView
{
    fun setupPermissions(permissions: PermissionsHolder)
    fun showLoading(loading: Boolean)
    fun showAppointment(appt: Appointment)
    fun showError(message: String)
}
