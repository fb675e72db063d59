/*
 * Asks the interactor to change the password, running the call on the IO scheduler and handling
 * results on the main thread. The view shows a loading indicator from subscription until the call
 * completes or fails. Success leaves the screen through the Cicerone router, and errors go through
 * the base presenter's handler to the view.
 */
package com.privovik.squirecommander.presentation.restorepass.presenter

import com.privovik.squirecommander.domain.interactor.restorepass.RestorePassInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.restorepass.view.ChangePasswordView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class ChangePasswordPresenter @Inject constructor(
    private val router: Router,
    private val interactor: RestorePassInteractor
) : BaseMvpPresenter<ChangePasswordView>() {

    fun changePassword(oldPass: String, newPass: String) {
        interactor.changePassword(oldPass, newPass)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe({ handleSuccess() }, this::handleError)
    }

    private fun handleSuccess() {
        router.exit()
    }

    private fun handleError(throwable: Throwable) {
        // The lambda gets the message string chosen by the base handler and drops it if no view is
        // attached.
        super.handleError(throwable) { msg -> ifViewAttached { it.showError(msg) } }
    }
}
