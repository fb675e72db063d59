/*
 * Callbacks the payment processing presenter uses to drive its screen: loading state, errors,
 * permissions, and the current bank account and debit card, each null when absent.
 */
package com.privovik.squirecommander.presentation.payment.view

import com.privovik.squirecommander.data.entity.BankAccount
import com.privovik.squirecommander.data.entity.DebitCard
import com.privovik.squirecommander.data.entity.PermissionsHolder
import com.hannesdorfmann.mosby3.mvp.MvpView

interface PaymentProcessingView : MvpView {

    fun showLoading(loading: Boolean)

    fun showError(message: String)

    fun showAccount(account: BankAccount?)

    fun showCard(card: DebitCard?)

    fun setupPermissions(permissions: PermissionsHolder)
}
