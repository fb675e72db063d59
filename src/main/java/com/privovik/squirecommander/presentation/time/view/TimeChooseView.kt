/*
 * Declares the screen calls for choosing an appointment time: loading, errors, the date list and a
 * confirmation prompt, plus successUpdate, which returns the updated Appointment.
 */
package com.privovik.squirecommander.presentation.time.view

import com.privovik.squirecommander.data.entity.Appointment
import com.privovik.squirecommander.domain.entity.AvDateDomain
import com.hannesdorfmann.mosby3.mvp.MvpView

interface TimeChooseView: MvpView {
    fun showLoading(loading: Boolean)
    fun successUpdate(appointment: Appointment)
    fun showError(message: String)
    fun showDates(dates: List<AvDateDomain>)
    fun askForConfirmation()
}
