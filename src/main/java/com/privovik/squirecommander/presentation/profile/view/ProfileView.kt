/*
 * Defines what a presenter can drive on the profile screen: loading state, the loaded Barber, an
 * error message and an optional Permission.
 */
package com.privovik.squirecommander.presentation.profile.view

import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.entity.Permission
import com.hannesdorfmann.mosby3.mvp.MvpView

interface ProfileView : MvpView {

    fun showLoading(loading: Boolean)

    fun showSuccess(user: Barber)

    fun showError(message: String)

    fun setupPermissions(permission: Permission?)
}
