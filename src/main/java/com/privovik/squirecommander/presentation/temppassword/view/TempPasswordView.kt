package com.privovik.squirecommander.presentation.temppassword.view

import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Lets the presenter show error messages and switch the loading state.
 */
interface TempPasswordView : MvpView {
    fun showError(message: String)
    fun showLoading(loading: Boolean)
}
