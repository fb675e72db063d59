/*
 * Lists the callbacks the instant payout presenter drives: loading, errors, card settings, the
 * balance and a modal message that must be acknowledged.
 */
package com.privovik.squirecommander.presentation.payment.view

import com.privovik.squirecommander.data.entity.Balance
import com.privovik.squirecommander.data.entity.DebitCard
import com.hannesdorfmann.mosby3.mvp.MvpView

interface InstantPayoutView : MvpView {

    fun showLoading(loading: Boolean)
    fun showError(message: String)
    fun success(debitCard: DebitCard)
    fun showBalance(b: Balance)
    fun showMessage(message: String)
}
