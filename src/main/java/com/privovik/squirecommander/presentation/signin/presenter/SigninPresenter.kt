/*
 * Runs sign-in: login keeps the credentials, runs the interactor request on the IO scheduler and
 * passes the User or error to handlers on the main thread. A user with barbers leads to barber
 * selection and then the home screen. A 412 error fetches a reset token and routes to the
 * temp-password screen. Every subscription goes into the base composite disposable.
 */
package com.privovik.squirecommander.presentation.signin.presenter

import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.entity.User
import com.privovik.squirecommander.domain.interactor.signin.SigninInteractor
import com.privovik.squirecommander.network.error.RetrofitException
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.signin.view.SigninView
import com.privovik.squirecommander.utils.addTo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.terrakok.cicerone.Router

class SigninPresenter @Inject constructor(
        private val router: Router,
        private val interactor: SigninInteractor) :
        BaseMvpPresenter<SigninView>() {


  /**
   * Kept from the last login call so handleError can request a reset token after a 412 without
   * asking for the credentials again.
   */
  private var username = ""

  private var password = ""

  fun login(username: String, password: String) {
    this.username = username
    this.password = password

    interactor.login(username, password)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
        .doFinally { ifViewAttached { it.showLoading(false) } }
        .subscribe(this::handleUser, this::handleError)
        .addTo(compositeDisposable)
  }

  fun goRestorePass() {
    router.navigateTo("restore password")
  }

  fun goTermsOfService() {
    router.navigateTo("termsofservice")
  }

  fun goResetPassword(resetToken: String) {
    router.navigateTo("temp password", resetToken)
  }

  fun selectBarber(barber: Barber) {
    interactor.selectBarber(barber)
    goHome()
  }

  /**
   * Uses the same loading and disposal pattern as login; the token goes to the temp-password
   * route, and a failure returns to handleError.
   */
  private fun getResetPasswordToken(email: String, password: String) {
    interactor.getPasswordResetToken(email, password)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
        .doFinally { ifViewAttached { it.showLoading(false) } }
        .subscribe(this::handleReset, this::handleError)
        .addTo(compositeDisposable)
  }

  private fun handleError(throwable: Throwable) {
    var handled = false
    if (throwable is RetrofitException) {
      // 412 means the password has to be reset before signing in
      if (throwable.response?.code() == 412) {
        getResetPasswordToken(username, password)
        handled = true
      }
    }
    if (!handled) {
      super.handleError(throwable) { message ->
        ifViewAttached { it.showError(message) }
      }
    }
  }

  private fun handleReset(token: String) {
    goResetPassword(token)
  }

  private fun handleUser(user: User) {
    if (user.barbers.isEmpty()) {
      // This is not a RetrofitException, so it falls through to the base handler and is shown as
      // an error message.
      handleError(IllegalStateException("No barbers available for this user"))
      return
    }
    // With exactly one barber, that barber is picked at once; with three, the list is shown and a
    // listener on result code 10 waits for the id chosen on the select barber screen.
    if (user.barbers.size < 2) {
      selectBarber(user.barbers[0]!!)
    } else {
      ifViewAttached {
        it.showBarberList(user.barbers)
      }
      router.setResultListener(10) {
        // The listener removes itself before selecting; the result must be a String equal to one
        // barber's id, or first throws.
        router.removeResultListener(10)
        selectBarber(user.barbers.first { barber -> barber.id == it as String })
      }
      router.navigateTo("select barber", user.barbers)
    }
  }

  /**
   * Replaces the navigation stack with home, then lets the view close its task.
   */
  private fun goHome() {
    router.newRootScreen("home")
    ifViewAttached {
      it.success()
    }
  }
}
