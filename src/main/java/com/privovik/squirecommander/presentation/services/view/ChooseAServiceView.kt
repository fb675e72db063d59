/*
 * Defines the callbacks the service-choice presenter uses to report loading state, the loaded
 * services, errors, and an accepted promo code.
 */
package com.privovik.squirecommander.presentation.services.view

import com.privovik.squirecommander.data.entity.Service
import com.hannesdorfmann.mosby3.mvp.MvpView

interface ChooseAServiceView : MvpView {

    fun showLoading(loading: Boolean)

    fun showSuccess(services: List<Service>, allowMultipleSelection: Boolean = true)

    fun showError(message: String)

    fun successPromo(promoAmount: Int, promoCode: String)
}
