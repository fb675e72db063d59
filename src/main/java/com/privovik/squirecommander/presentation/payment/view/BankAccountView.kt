/*
 * Declares the callbacks a bank account screen gets: permissions, the account (null meaning none),
 * the loading state and an error message.
 */
package com.privovik.squirecommander.presentation.payment.view

import com.privovik.squirecommander.data.entity.BankAccount
import com.privovik.squirecommander.data.entity.Permission
import com.hannesdorfmann.mosby3.mvp.MvpView

interface BankAccountView : MvpView {

    fun setupPermissions(permission: Permission?)

    fun showAccount(account: BankAccount?)

    fun showLoading(loading: Boolean)

    fun showError(message: String?)


}
