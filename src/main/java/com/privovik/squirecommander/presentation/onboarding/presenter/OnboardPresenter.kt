/*
 * Drives the onboarding screen. When the view is created it runs the interactor's authorization
 * check off the main thread, shows loading while subscribed, and sends the user home on success.
 * Sign-in goes through the router with key "sign in", which OnboardModule's navigator turns into a
 * SigninActivity intent. Going home instead calls the view directly.
 */
package com.privovik.squirecommander.presentation.onboarding.presenter

import com.privovik.squirecommander.domain.interactor.onboarding.OnboardInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.onboarding.view.OnboardView
import com.privovik.squirecommander.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class OnboardPresenter @Inject constructor(
    private val interactor: OnboardInteractor,
    private val router: Router
) : BaseMvpPresenter<OnboardView>() {

    fun onCreateView() {
        checkAuth()
    }

    fun goSignin() {
        router.navigateTo("sign in")
    }

    fun goHome() {
        ifViewAttached { view -> view.goHome() }
    }

    private fun handleError(throwable: Throwable) {
        // Loading is hidden before delegating, so the content is visible again when an error is
        // shown.
        ifViewAttached { view -> view.showLoading(false) }
        super.handleError(throwable, null)
    }

    private fun checkAuth() {
        interactor.checkAuthorization()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                ifViewAttached { view -> view.showLoading(true) }
            }
            .subscribe(this::goHome, ::handleError)
            .addTo(compositeDisposable)
    }

}
