/*
 * Starts the new-appointment flow by sending navigation commands. It goes either to the client
 * list, or straight to service selection with a client or appointment loaded by id. The type of
 * the data object decides which fragment factory the navigator uses.
 */
package com.privovik.squirecommander.presentation.newappointment.presenter

import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor
import com.privovik.squirecommander.domain.interactor.clients.ClientsInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.navigation.Screens
import com.privovik.squirecommander.presentation.newappointment.view.NewAppointmentView
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class NewAppointmentPresenter @Inject constructor(
    private val router: Router,
    private val appointmentsInteractor: AppointmentsInteractor,
    private val clientsInteractor: ClientsInteractor
) : BaseMvpPresenter<NewAppointmentView>() {

    fun chooseClient() {
        router.navigateTo(Screens.CLIENTS)
    }

    fun chooseClient(clientId: String) {
        // blockingGet waits on the calling thread, and the activity calls this from onCreate.
        val client = clientsInteractor.getClientById(clientId).blockingGet()
        router.navigateTo(Screens.SERVICES, client)
    }

    fun updateAppointment(id: String) {
        // Only the first emission is used; if the stream completes without one, blockingSingle
        // throws NoSuchElementException.
        val app = appointmentsInteractor.getAppointmentById(id).take(1).blockingSingle()

        router.navigateTo(Screens.SERVICES, app)
    }

}
