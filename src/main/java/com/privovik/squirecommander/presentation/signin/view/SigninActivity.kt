/*
 * Sign-in screen acting as the presenter's view: it checks the email and password fields before
 * calling login, toggles loading state and shows errors as top messages. Its scope gets
 * SigninModule, and the presenter is taken from that scope. The router's navigator is attached
 * while fragments are resumed and removed on pause. A deep link carrying a reset token goes to the
 * temp-password screen at creation.
 */
package com.privovik.squirecommander.presentation.signin.view

import android.os.Bundle
import android.os.Handler
import android.view.View

import com.privovik.squirecommander.R
import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.presentation.base.BaseMvpActivity
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.signin.di.SigninModule
import com.privovik.squirecommander.presentation.signin.presenter.SigninPresenter

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_signin.*
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.config.Module

class SigninActivity : BaseMvpActivity<SigninView, SigninPresenter>(),
        SigninView,
        ToolbarTitleManager {
  override fun getModules(): Array<Module> = arrayOf(SigninModule(this))

  override fun createPresenter(): SigninPresenter = scope.getInstance(SigninPresenter::class.java)

  @Inject
  lateinit var navigator: Navigator

  @Inject
  lateinit var navigatorHolder: NavigatorHolder

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_signin)

    back_btn.setOnClickListener {
      finish()
    }

    // A tap on the bare content area closes the keyboard.
    findViewById<View>(android.R.id.content).setOnClickListener {
      hideSoftKeyboard()
    }

    login_btn.setOnClickListener {
      hideSoftKeyboard()
      login()
    }

    reset_pass_btn.setOnClickListener {
      restore_pass_container.visibility = View.VISIBLE
      presenter.goRestorePass()
    }

    terms_btn.setOnClickListener {
      restore_pass_container.visibility = View.VISIBLE
      presenter.goTermsOfService()
    }

    restore_pass_container.visibility = View.VISIBLE

    handleDeepLink()
  }

  override fun showLoading(loading: Boolean) {
    // INVISIBLE keeps the buttons' space in the layout, while the progress indicator is GONE when
    // idle.
    buttons.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    progress.visibility = if (loading) View.VISIBLE else View.GONE
  }

  override fun showError(error: String) {
    showTopMessage(error)
  }

  override fun onResumeFragments() {
    super.onResumeFragments()
    // Router commands act on this activity only while a navigator is set here, from resuming
    // fragments until onPause.
    navigatorHolder.setNavigator(navigator)
  }

  override fun onPause() {
    navigatorHolder.removeNavigator()
    super.onPause()
  }

  private fun login() {
    val username = field_email.text
    val password = field_password.text
    // The Editable text is checked before conversion; if either field is empty, an error is shown
    // and no request is made.
    if (username.isEmpty() || password.isEmpty()) {
      showError("Email & password must be provided")
      return
    }
    presenter.login(username.toString(), password.toString())
  }

  // The reset token is the second-to-last path segment of the deep link
  private fun handleDeepLink() {
    intent ?: return
    val uri = intent.data ?: return
    val token = try {
      // For path segments reset, abc, confirm the size is 3 and index 1 gives abc; with fewer than
      // two segments the index is invalid and the catch returns.
      uri.pathSegments[uri.pathSegments.size - 2]
    } catch (e: Exception) {
      return
    }
    resetTempPassword(token)
  }

  override fun resetTempPassword(resetPasswordToken: String) {
    presenter.goResetPassword(resetPasswordToken)
  }

  override fun showBarberList(barbers: List<Barber>) {
    // Posts the visibility change to run later on the main thread, not inside the presenter's
    // callback.
    Handler().post {
      restore_pass_container.visibility = View.VISIBLE
    }
  }

  override fun success() {
    finishAffinity()
  }

  override fun changeTitle(newTitle: String) {
    // do nothing
  }

  override fun changeTitle(titleId: Int) {
    // do nothing
  }
}
