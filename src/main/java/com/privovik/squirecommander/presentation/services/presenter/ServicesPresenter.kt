/*
 * Presenter for the services screen. It loads, refreshes and reorders the list of services through
 * the interactor, shows a loading indicator while each request runs, and hands the resulting list
 * or error message to the view. Every subscription is added to compositeDisposable. Calls to the
 * view only run through ifViewAttached. Navigation goes through the router to a details screen
 * keyed by service id.
 */
package com.privovik.squirecommander.presentation.services.presenter

import com.privovik.squirecommander.data.entity.Service
import com.privovik.squirecommander.data.managers.PermissionsManager
import com.privovik.squirecommander.domain.interactor.services.ServicesInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.services.view.ServicesView
import com.privovik.squirecommander.utils.addTo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.terrakok.cicerone.Router

class ServicesPresenter @Inject constructor(
    private val router: Router,
    private val interactor: ServicesInteractor,
    private val permissionsManager: PermissionsManager
) : BaseMvpPresenter<ServicesView>() {

    fun permissions() {
        // A null result from the manager ends the call, so the view is not told anything.
        val permission = permissionsManager.getServicesPermissions() ?: return

        ifViewAttached { view ->
            view.setupPermissions(permission)
        }
    }

    fun loadServices() {
        // No subscribeOn is set here, so the thread the work runs on depends on the interactor's
        // stream. Only delivery is moved to the main thread.
        interactor.getServices()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { view -> view.showLoading(true) } }
            .doFinally { ifViewAttached { view -> view.showLoading(false) } }
            .subscribe(this::handleSuccess, this::handleError)
            .addTo(compositeDisposable)
    }

    fun refreshServices() {
        interactor.refreshServices()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { view -> view.showLoading(true) } }
            .doFinally { ifViewAttached { view -> view.showLoading(false) } }
            .subscribe(this::handleSuccess, this::handleError)
            .addTo(compositeDisposable)
    }

    fun updateOrder(items: List<Service>) {
        // Reordering is subscribed on the io scheduler, and the list it emits replaces the shown
        // list through handleSuccess.
        interactor.updateOrder(items)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { view -> view.showLoading(true) } }
            .doFinally { ifViewAttached { view -> view.showLoading(false) } }
            .subscribe(this::handleSuccess, this::handleError)
            .addTo(compositeDisposable)
    }

    fun goToServiceDetails(serviceId: String) {
        // The id is passed as navigation data under the same screen key that goCreateService uses.
        router.navigateTo("services details", serviceId)
    }

    fun goCreateService() {
        // An empty id opens the details screen for a new service
        router.navigateTo("services details", "")
    }

    private fun handleSuccess(items: List<Service>) {
        ifViewAttached { view -> view.showServices(items) }
    }

    private fun handleError(throwable: Throwable) {
        // The base handler receives a lambda that shows the message it produces.
        super.handleError(throwable) { message ->
            ifViewAttached { view -> view.showError(message) }
        }
    }
}
