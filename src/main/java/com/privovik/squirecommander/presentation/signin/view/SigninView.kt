/*
 * Callbacks the sign-in presenter uses to drive its screen: loading, barber list, errors,
 * completion and temp-password reset.
 */
package com.privovik.squirecommander.presentation.signin.view

import com.privovik.squirecommander.data.entity.Barber
import com.hannesdorfmann.mosby3.mvp.MvpView

interface SigninView : MvpView {

  fun showLoading(loading: Boolean)

  fun showBarberList(barbers: List<Barber>)

  fun showError(error: String)

  fun success()

  fun resetTempPassword(resetPasswordToken: String)
}
