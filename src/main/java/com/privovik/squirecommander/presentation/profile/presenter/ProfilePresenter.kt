/*
 * Drives the profile screen: each action runs an interactor call on the io scheduler, delivers the
 * result on the main thread and shows a loader while it runs. User edits collect in params and are
 * sent together by updateProfile. Loading the profile or deleting the photo hands the returned
 * Barber to the view, while updating or uploading leaves the screen through the router. Errors
 * reach the view's showError through the base handler.
 */
package com.privovik.squirecommander.presentation.profile.presenter

import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.managers.PermissionsManager
import com.privovik.squirecommander.domain.interactor.profile.ProfileInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.profile.view.ProfileView
import com.privovik.squirecommander.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class ProfilePresenter @Inject constructor(
    private val router: Router,
    private val interactor: ProfileInteractor,
    private val permissionsManager: PermissionsManager
) : BaseMvpPresenter<ProfileView>() {

    /**
     * Holds pending field edits, keyed by the string the view passes to updateParam. A repeated
     * key keeps only the last value, and updateProfile sends the whole map as it is.
     */
    private val params = HashMap<String, Any?>()

    fun loadProfile() {
        interactor.getProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe(::handleSuccess, ::handleError)
            .addTo(compositeDisposable)
    }

    fun updateProfile() {
        // params is not cleared here, because on success the router exits the screen instead.
        interactor.updateProfile(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe({ router.exit() }, ::handleError)
            .addTo(compositeDisposable)
    }

    fun uploadNewPhoto(path: String) {
        interactor.uploadNewPhoto(path)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe({ router.exit() }, ::handleError)
            .addTo(compositeDisposable)
    }

    fun deletePhoto() {
        interactor.deletePhoto()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe(::handleSuccess, ::handleError)
            .addTo(compositeDisposable)
    }

    fun updateParam(key: String, value: String) {
        params[key] = value
    }

    fun resetPassword() {
        router.navigateTo("change password")
    }

    fun permissions() {
        // When the manager returns null, nothing is passed to the view.
        permissionsManager.getProfilePermissions()?.let { p -> ifViewAttached { it.setupPermissions(p) } }
    }

    private fun handleSuccess(user: Barber) {
        // Clearing after a reload or a photo deletion drops edits that were not sent, so a later
        // updateProfile sends only new changes.
        params.clear()
        ifViewAttached { it.showSuccess(user) }
    }

    private fun handleError(throwable: Throwable) {
        super.handleError(throwable) { message -> ifViewAttached { it.showError(message) } }
    }
}
