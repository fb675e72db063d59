/*
 * Contract the clients-list presenter uses to drive its screen: loading state, the client list or
 * an empty result, error messages and permission-dependent menu visibility.
 */
package com.privovik.squirecommander.presentation.clients.view

import com.privovik.squirecommander.data.entity.Permission
import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.hannesdorfmann.mosby3.mvp.MvpView

interface ClientsListView : MvpView {

    fun loading(loading: Boolean)

    fun showClients(clients: List<CustomerDomain>)

    fun showError(message: String)


    fun showEmptyResponse()

    fun setupPermission(permission: Permission)
}
