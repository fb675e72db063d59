/*
 * Contract that a Mosby MVP presenter drives: showing or hiding loading, showing a loaded
 * ScheduleDomain, showing an error message and applying a Permission.
 */
package com.privovik.squirecommander.presentation.schedule.view

import com.privovik.squirecommander.data.entity.Permission
import com.privovik.squirecommander.domain.entity.ScheduleDomain
import com.hannesdorfmann.mosby3.mvp.MvpView

interface ScheduleView: MvpView {
    fun setupPermissions(permission: Permission)

    fun showLoading(loading: Boolean)
    fun showSchedule(schedule: ScheduleDomain)
    fun showError(message: String)
}
