package com.privovik.squirecommander.presentation.clients.view

import com.privovik.squirecommander.data.entity.Permission
import com.privovik.squirecommander.domain.entity.ApptListItem
import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Calls the presenter makes to fill the client details screen, implemented by
 * ClientDetailsFragment: the customer's contact data, their past appointment list and the current
 * permissions.
 */
interface ClientDetailsView : MvpView {

    fun showClient(customer: CustomerDomain)
    fun showClientAppointment(appointments: List<ApptListItem>)
    fun setupPermissions(permission: Permission)

}
