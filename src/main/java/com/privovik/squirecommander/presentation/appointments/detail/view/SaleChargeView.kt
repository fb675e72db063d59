/*
 * Callbacks the sale and charge presenter uses to show progress, an error message or the loaded
 * item.
 */
package com.privovik.squirecommander.presentation.appointments.detail.view

import com.privovik.squirecommander.domain.entity.SaleChargeItem
import com.hannesdorfmann.mosby3.mvp.MvpView

interface SaleChargeView : MvpView {
    fun showLoading(loading: Boolean)
    fun showError(message: String)
    fun showSuccess(saleChargeItem: SaleChargeItem)
}
