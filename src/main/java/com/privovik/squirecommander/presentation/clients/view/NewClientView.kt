/*
 * Callbacks the new-client presenter uses to drive the screen: loading state, the created
 * customer, and errors.
 */
package com.privovik.squirecommander.presentation.clients.view

import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.hannesdorfmann.mosby3.mvp.MvpView

interface NewClientView : MvpView {
    fun showLoading(loading: Boolean)
    fun success(client: CustomerDomain)
    fun showError(message: String)
}
