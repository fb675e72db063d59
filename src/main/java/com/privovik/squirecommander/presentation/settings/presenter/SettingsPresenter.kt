/*
 * Drives the settings screen by reading profile permissions, loading the current user and
 * navigating with the Cicerone router. Navigation uses string screen keys, where "browser"
 * receives a title and URL pair and "profile" receives nothing. The user is loaded on the io
 * scheduler and shown on the main thread, and the subscription is kept in the base class's
 * compositeDisposable. Results reach the view only while it is attached, so a view detached in the
 * meantime gets no call.
 */
package com.privovik.squirecommander.presentation.settings.presenter

import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.managers.PermissionsManager
import com.privovik.squirecommander.domain.interactor.settings.SettingsInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.settings.view.SettingsView
import com.privovik.squirecommander.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class SettingsPresenter @Inject constructor(
        private val router: Router,
        private val interactor: SettingsInteractor,
        private val permissionsManager: PermissionsManager
) : BaseMvpPresenter<SettingsView>() {

    fun permissions() {
        // If the manager returns null, the view's setupPermissions is never called and the screen
        // keeps its current setup.
        permissionsManager.getProfilePermissions()?.let { p ->
            ifViewAttached {
                it.setupPermissions(p)
            }
        }
    }

    fun openBrowser(title: String, url: String) {
        router.navigateTo("browser", Pair(title, url))
    }

    fun loadUser() {
        interactor.loadUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSuccess, this::handleError)
                .addTo(compositeDisposable)
    }

    fun editProfile() {
        router.navigateTo("profile")
    }

    private fun handleSuccess(user: Barber) {
        ifViewAttached {
            it.showUser(user)
        }
    }

    private fun handleError(throwable: Throwable) {
        // Passes the error to the base presenter's handler with null as the second argument.
        super.handleError(throwable, null)
    }
}
