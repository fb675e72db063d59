/*
 * Submits a new password with its reset token and, on success, opens the home screen as the new
 * navigation root. The request runs on the IO scheduler and its result is handled on the main
 * thread. Loading is shown when the request is subscribed and cleared when it finishes, whether it
 * succeeds or fails. Errors are turned into messages for the view.
 */
package com.privovik.squirecommander.presentation.temppassword.presenter

import com.privovik.squirecommander.domain.interactor.temppassword.TempPasswordInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.temppassword.view.TempPasswordView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class TempPasswordPresenter @Inject constructor(
    private val router: Router,
    private val interactor: TempPasswordInteractor
) : BaseMvpPresenter<TempPasswordView>() {
    fun setNewPassword(resetToken: String, newPassword: String) {
        interactor.setNewPasswordAndLogin(resetToken, newPassword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { view -> view.showLoading(true) } }
            .doFinally { ifViewAttached { view -> view.showLoading(false) } }
            .subscribe(::handleSuccess, ::handleError)
    }

    private fun handleSuccess() {
        // newRootScreen clears the back stack, so Back cannot return to this form after the
        // password is set.
        router.newRootScreen("home")
    }

    private fun handleError(throwable: Throwable) {
        super.handleError(throwable) { message ->
            ifViewAttached { view -> view.showError(message) }
        }
    }
}
