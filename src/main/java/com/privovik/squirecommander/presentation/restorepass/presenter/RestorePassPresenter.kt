/*
 * Requests a password-reset for an email through the interactor, running on the IO scheduler and
 * delivering on the main thread. The view's loading indicator spans the request, and success or
 * error reaches the view only while one is attached.
 */
package com.privovik.squirecommander.presentation.restorepass.presenter

import com.privovik.squirecommander.domain.interactor.restorepass.RestorePassInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.restorepass.view.RestorePassView
import com.privovik.squirecommander.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class RestorePassPresenter @Inject constructor(
    private val router: Router,
    private val interactor: RestorePassInteractor
) : BaseMvpPresenter<RestorePassView>() {

    fun restorePass(email: String) {
        interactor.requestResetForEmail(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe({ ifViewAttached { it.showSuccess() } }, this::handleError)
            .addTo(compositeDisposable)
    }

    private fun handleError(throwable: Throwable) {
        super.handleError(throwable) { msg -> ifViewAttached { it.showError(msg) } }
    }

    /**
     * Success only notifies the view and does not navigate, so leaving the screen goes through
     * this method.
     */
    fun exit(){
        router.exit()
    }
}
