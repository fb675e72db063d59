/*
 * Presenter for one service's details: it reads service permissions, loads a service by id, and
 * creates or updates services through the interactor. Each subscription is added to
 * compositeDisposable. Create and update run on the io scheduler and show loading while pending,
 * but they end differently: creation notifies the view, and an update leaves the screen through
 * the router.
 */
package com.privovik.squirecommander.presentation.services.presenter

import com.privovik.squirecommander.data.entity.Service
import com.privovik.squirecommander.data.managers.PermissionsManager
import com.privovik.squirecommander.domain.interactor.services.ServicesInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.services.view.ServiceDetailsView
import com.privovik.squirecommander.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class ServiceDetailsPresenter @Inject constructor(
        private val router: Router,
        private val interactor: ServicesInteractor,
        private val permissionsManager: PermissionsManager
) : BaseMvpPresenter<ServiceDetailsView>() {

    fun permissions() {
        // When the manager returns null the view is not touched, and inside run, this is the
        // returned permissions object.
        permissionsManager.getServicesPermissions()?.run {
            ifViewAttached {
                it.setupPermissions(this)
            }
        }
    }

    fun load(serviceId: String) {
        // No schedulers are set, so the result arrives on whatever thread getService emits on.
        interactor.getService(serviceId)
                .subscribe(::handeSuccess, ::handleError)
                .addTo(compositeDisposable)
    }

    /**
     * enabled defaults to true, so callers that omit it create an active service.
     */
    fun createService(name: String, cost: Int, duration: Int, enabled: Boolean = true) {
        interactor.createService(name, cost, duration, enabled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
                .doFinally { ifViewAttached { it.showLoading(false) } }
                .subscribe({ ifViewAttached { it.created() } }, ::handleError)
                .addTo(compositeDisposable)
    }

    fun updateService(serviceId: String, name: String, cost: Int, duration: Int, enabled: Boolean = true) {
        interactor.updateService(serviceId, name, cost, duration, enabled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
                .doFinally { ifViewAttached { it.showLoading(false) } }
                .subscribe({ router.exit() }, ::handleError)
                .addTo(compositeDisposable)
    }

    private fun handeSuccess(item: Service) {
        ifViewAttached { it.showService(item) }
    }

    /**
     * The base handler turns the throwable into a message that reaches the view only while it is
     * attached.
     */
    private fun handleError(error: Throwable) {
        super.handleError(error) { msg -> ifViewAttached { it.showError(msg) } }
    }

}
