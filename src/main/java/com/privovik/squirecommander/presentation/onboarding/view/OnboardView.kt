/*
 * Callbacks the onboarding presenter uses to toggle loading, show errors and open home.
 */
package com.privovik.squirecommander.presentation.onboarding.view

import com.hannesdorfmann.mosby3.mvp.MvpView

interface OnboardView : MvpView {

    fun showLoading(loading: Boolean)

    fun showError(message: String)

    fun goHome()

}
