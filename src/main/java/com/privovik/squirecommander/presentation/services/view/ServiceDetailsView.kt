/*
 * The callbacks the details presenter uses to drive the screen: the loaded service, permissions,
 * loading state, errors and completion.
 */
package com.privovik.squirecommander.presentation.services.view

import com.privovik.squirecommander.data.entity.Permission
import com.privovik.squirecommander.data.entity.Service
import com.hannesdorfmann.mosby3.mvp.MvpView

interface ServiceDetailsView : MvpView {
    fun created()

    fun setupPermissions(permission: Permission)

    fun showError(message: String)

    fun showLoading(loading: Boolean)

    fun showService(service: Service)
}
