/*
 * Callbacks through which the new-card presenter reports progress, errors and completion.
 */
package com.privovik.squirecommander.presentation.payment.view

import com.hannesdorfmann.mosby3.mvp.MvpView

interface NewCardView : MvpView {

    fun success()

    fun showLoading(loading: Boolean)

    fun showError(message: String)
}
