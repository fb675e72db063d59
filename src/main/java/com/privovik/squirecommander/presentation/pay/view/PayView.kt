/*
 * Callbacks the pay presenter drives on its screen: loading, success, error text and card
 * authorization.
 */
package com.privovik.squirecommander.presentation.pay.view

import com.privovik.squirecommander.domain.entity.Payment
import com.hannesdorfmann.mosby3.mvp.MvpView

interface PayView : MvpView {
    fun showLoading(loading: Boolean)
    fun success()
    fun showError(message: String)
    fun requestAuthorization(payment: Payment.Request)
}
