/*
 * Contract through which the settings presenter hands the loaded barber and the permission set to
 * the screen.
 */
package com.privovik.squirecommander.presentation.settings.view

import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.entity.Permission
import com.hannesdorfmann.mosby3.mvp.MvpView

interface SettingsView : MvpView {

    fun showUser(barber: Barber)

    fun setupPermissions(permission: Permission)
}
