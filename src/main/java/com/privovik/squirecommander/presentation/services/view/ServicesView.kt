/*
 * Calls the services presenter makes to drive the screen: loading spinner, error message, the list
 * of services, and permission-based setup.
 */
package com.privovik.squirecommander.presentation.services.view

import com.privovik.squirecommander.data.entity.Permission
import com.privovik.squirecommander.data.entity.Service
import com.hannesdorfmann.mosby3.mvp.MvpView

interface ServicesView : MvpView {
    fun showLoading(loading: Boolean)
    fun showError(message: String)
    fun showServices(services: List<Service>)
    fun setupPermissions(permission: Permission)
}
