/*
 * The contract the change-password presenter uses to report success, toggle loading and show
 * errors.
 */
package com.privovik.squirecommander.presentation.restorepass.view

import com.hannesdorfmann.mosby3.mvp.MvpView

interface ChangePasswordView : MvpView {

    fun showSuccess()

    fun showLoading(loading: Boolean)

    fun showError(message: String)
}
