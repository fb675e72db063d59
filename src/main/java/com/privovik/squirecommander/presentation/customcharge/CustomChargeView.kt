/*
 * Callbacks the custom charge presenter uses to show loading state, errors and success.
 */
package com.privovik.squirecommander.presentation.customcharge

import com.hannesdorfmann.mosby3.mvp.MvpView

interface CustomChargeView: MvpView {
    fun showLoading(loading: Boolean)
    fun showError(message: String)
    fun showSuccess()
}
