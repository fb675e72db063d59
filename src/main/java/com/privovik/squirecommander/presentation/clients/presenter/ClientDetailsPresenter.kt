/*
 * Drives the client details screen: it loads one client and that client's past appointments from
 * the interactors and pushes each result to the view only while one is attached. It also hands
 * permissions and the shop timezone over on request. Subscriptions go into the presenter's
 * compositeDisposable, and errors go to the base handleError without a view callback.
 */
package com.privovik.squirecommander.presentation.clients.presenter

import com.privovik.squirecommander.data.managers.PermissionsManager
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor
import com.privovik.squirecommander.domain.interactor.clients.ClientsInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.clients.view.ClientDetailsView
import com.privovik.squirecommander.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class ClientDetailsPresenter @Inject constructor(private val router: Router,
                                                 private val interactor: ClientsInteractor,
                                                 private val appointmentsInteractor: AppointmentsInteractor,
                                                 private val permissionsManager: PermissionsManager)
    : BaseMvpPresenter<ClientDetailsView>() {

    fun loadClientDetails(id: String) {
        // No observeOn is applied here, so showClient runs on whichever thread the interactor's
        // stream emits on.
        interactor.getClientById(id)
                .subscribe({ domain ->
                    ifViewAttached {
                        it.showClient(domain)
                    }
                }, this::showError)
                .addTo(compositeDisposable)
    }

    fun loadClientPastAppointments(clientId: String) {
        // Results are moved to the main thread before the view is touched.
        appointmentsInteractor.getPastForClient(clientId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    ifViewAttached {
                        it.showClientAppointment(data)
                    }
                }, this::showError)
                .addTo(compositeDisposable)
    }

    fun permissions() {
        val permissions = permissionsManager.getClientPermissions()
        // A null permission set leaves the view unchanged rather than passing null on.
        if (permissions != null) {
            ifViewAttached {
                it.setupPermissions(permissions)
            }
        }
    }

    fun goToDetails(id: String) {
        router.navigateTo("appointments details", id)
    }

    fun timezone() = appointmentsInteractor.getShopTimezone()

    private fun showError(throwable: Throwable) {
        handleError(throwable, null)
    }
}
