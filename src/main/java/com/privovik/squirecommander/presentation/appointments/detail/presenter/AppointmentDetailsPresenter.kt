/*
 * Drives the appointment detail screen: loading one appointment, cancelling, refunding, charging
 * cash, and routing to the booking or payment screens. Each interactor Single delivers on the
 * Android main thread, and its disposable goes into compositeDisposable. View calls pass through
 * ifViewAttached, so they are skipped while no view is attached. The modifying actions share
 * perform, which toggles the loading indicator, and every successful result redraws the
 * appointment through handleSuccess. setTip chains into either a cash charge or the payment
 * screen.
 */
package com.privovik.squirecommander.presentation.appointments.detail.presenter

import com.privovik.squirecommander.data.entity.Appointment
import com.privovik.squirecommander.data.managers.PermissionsManager
import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor
import com.privovik.squirecommander.presentation.appointments.detail.view.AppointmentDetailView
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.utils.addTo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class AppointmentDetailsPresenter @Inject constructor(
        private val router: Router,
        private val interactor: AppointmentsInteractor,
        private val permissionsManager: PermissionsManager
) : BaseMvpPresenter<AppointmentDetailView>() {

    /**
     * setup permissions
     */
    fun permissions() {
        // When getAllPermissions returns null, the view is left without a permissions update.
        permissionsManager.getAllPermissions()?.let { holder ->
            ifViewAttached { it.setupPermissions(holder) }
        }
    }

    /**
     * perform appointment loading
     */
    fun loadAppointment(id: String) {
        // Unlike perform, this shows no loading indicator. subscribeOn still moves the work to the
        // io scheduler even though it is written after observeOn.
        interactor.getAppointmentById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(::handleSuccess, ::handleError)
                .addTo(compositeDisposable)
    }

    /**
     * navigate the user to the update screen
     */
    fun goUpdate(appointment: Appointment) {
        // The same screen key receives an Appointment here and a CustomerDomain in bookAgain.
        router.navigateTo("new appointment", appointment)
    }

    /**
     * open a new appointment for the same customer
     */
    fun bookAgain(customerDomain: CustomerDomain) {
        router.navigateTo("new appointment", customerDomain)
    }

    /**
     * perform appointment cancellation
     */
    fun cancel(id: String, all: Boolean) = perform(interactor.cancel(id, all))

    /**
     * perform appointment refund
     */
    fun refund(id: String, amount: Int) = perform(interactor.refund(id, amount))

    /**
     * set cash payment type
     */
    fun chargeWithCash(id: String) = perform(interactor.chargeWithCash(id))

    /**
     * set a tip, then continue with the chosen payment method
     */
    fun setTip(id: String, tip: Int, paymentMethod: String) {
        // Loading is shown on subscribe and cleared in doFinally, which runs on success, error or
        // disposal. A successful tip may start a second request through chargeWithCash, which
        // toggles loading again.
        interactor.setTip(id, tip)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
                .doFinally { ifViewAttached { it.showLoading(false) } }
                .subscribe({ handleSetTip(it, paymentMethod) }, ::handleError)
                .addTo(compositeDisposable)
    }

    /**
     * shared code for all appointment modify actions
     */
    private fun perform(obs: Single<Appointment>) {
        // Because doFinally also runs on disposal, clearing compositeDisposable mid-request still
        // hides the indicator when a view is attached.
        obs
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
                .doFinally { ifViewAttached { it.showLoading(false) } }
                .subscribe(::handleSuccess, ::handleError)
                .addTo(compositeDisposable)
    }

    /**
     * success case
     */
    private fun handleSuccess(appointment: Appointment) = ifViewAttached {
        it.showAppointment(appointment)
    }

    /**
     * Success case
     * redirect user to the next step
     */
    private fun handleSetTip(appointment: Appointment, paymentMethod: String) {
        // The match is exact and case-sensitive. "Cash", an empty string or any other value leads
        // to the payment screen.
        if (paymentMethod == "cash") {
            // Uses the id from the appointment returned by setTip, not the id the caller passed
            // in.
            chargeWithCash(appointment.id)
        } else {

            router.navigateTo("pay appointment", appointment)
        }
    }

    /**
     * error case
     */
    private fun handleError(error: Throwable) = super.handleError(error) {
        ifViewAttached { view -> view.showError(it) }
    }

}
