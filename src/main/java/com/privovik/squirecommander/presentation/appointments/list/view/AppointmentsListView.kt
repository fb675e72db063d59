/*
 * Contract through which an appointments-list presenter drives its screen: loading indicator,
 * deletion notice, error text, upcoming and past lists, onboarding status and permissions, plus a
 * request to open another screen by class.
 */
package com.privovik.squirecommander.presentation.appointments.list.view

import com.privovik.squirecommander.data.entity.OnboardingStatus
import com.privovik.squirecommander.data.entity.Permission
import com.privovik.squirecommander.domain.entity.AppointmentDomain
import com.privovik.squirecommander.domain.entity.ApptListItem
import com.hannesdorfmann.mosby3.mvp.MvpView

interface AppointmentsListView : MvpView {

    fun showLoading(show: Boolean)

    fun openNewCommanderApp(clazz: Class<*>)

    fun notifyDeleted(apptId: String)

    fun showError(error: String)

    fun showUpcoming(data: List<AppointmentDomain>)

    fun showPast(data: List<ApptListItem>)

    fun statusLoaded(status: OnboardingStatus)

    fun setupPermissions(permission: Permission)
}
