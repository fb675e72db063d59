/*
 * Presenter for picking an appointment time, then creating or updating the appointment. It loads
 * available dates for a given duration, optionally excluding one appointment id. Every request
 * follows the same chain: run on IO, observe on the main thread, toggle the loading indicator, and
 * register in compositeDisposable. A successful create navigates through the Cicerone router to
 * the details screen, while a successful update is handed to the view. A failure with the
 * confirmation-needed code prompts the user instead of showing an error.
 */
package com.privovik.squirecommander.presentation.time.presenter

import com.privovik.common.Const
import com.privovik.squirecommander.data.entity.Appointment
import com.privovik.squirecommander.data.entity.Service
import com.privovik.squirecommander.domain.entity.AvDateDomain
import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor
import com.privovik.squirecommander.domain.interactor.timeblock.TimeBlockInteractor
import com.privovik.squirecommander.network.error.RetrofitException
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.time.view.TimeChooseView
import com.privovik.squirecommander.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class TimeChoosePresenter @Inject constructor(
        private val router : Router,
        private val interactor: TimeBlockInteractor,
        private val appointmentsInteractor: AppointmentsInteractor) :
        BaseMvpPresenter<TimeChooseView>() {

    fun loadTimes(duration: Int) {
        interactor.getBarberAvailableTimesDuration(duration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
                .doFinally { ifViewAttached { it.showLoading(false) } }
                .subscribe(this::handleTimes, this::handleError)
                .addTo(compositeDisposable)
    }

    /**
     * Identical to loadTimes except that excludeId is passed to the interactor's Ex variant.
     * Results reach the same handleTimes.
     */
    fun loadTimesExclude(duration: Int, excludeId : String) {
        interactor.getBarberAvailableTimesDurationEx(duration, excludeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
                .doFinally { ifViewAttached { it.showLoading(false) } }
                .subscribe(this::handleTimes, this::handleError)
                .addTo(compositeDisposable)
    }

    /**
     * recurrEveryNumDays defaults to null but the following forceSave has no default, so a caller
     * that skips recurrEveryNumDays must pass forceSave by name. On success, goToConfirm runs on
     * the main thread.
     */
    fun completeAppointment(customer: CustomerDomain, services: Set<Service>, dateTime: String,
                            isRecurring: Boolean, recurrEveryNumDays: Int? = null, forceSave : Boolean) {
        appointmentsInteractor.createAppointment(customer, services,
                dateTime, isRecurring, recurrEveryNumDays, forceSave)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
                .doFinally { ifViewAttached { it.showLoading(false) } }
                .subscribe(this::goToConfirm, this::handleError)
                .addTo(compositeDisposable)
    }

    /**
     * Unlike completeAppointment, success does not navigate; the updated appointment goes to the
     * view through successUpdate.
     */
    fun updateAppointment(id : String, customer: CustomerDomain, services: Set<Service>,
                          dateTime: String, isRecurring: Boolean, recurrEveryNumDays: Int? = null,
                          forceSave : Boolean) {
        appointmentsInteractor.updateAppointment(id, customer, services, dateTime, isRecurring,
                recurrEveryNumDays, forceSave)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
                .doFinally { ifViewAttached { it.showLoading(false) } }
                .subscribe(this::handleAppointment, this::handleError)
                .addTo(compositeDisposable)
    }

    fun goToConfirm(appointment: Appointment) {
        // The screen key string must match the key the navigator handles, and the appointment id
        // is passed as the screen data.
        router.navigateTo("appointments details", appointment.id)
    }

    fun getTimeZoneString() : String {
        // Blocks the calling thread until the timezone arrives, the same as in TimeBlockPresenter.
        return interactor.getTimezone().blockingGet()
    }

    private fun handleAppointment(appointment: Appointment) {
        ifViewAttached { it.successUpdate(appointment) }
    }

    private fun handleTimes(times: List<AvDateDomain>) {
        ifViewAttached { it.showDates(times) }
    }

    /**
     * The same split as TimeBlockPresenter, but the status is compared with
     * Const.BE_CODE_NEED_CONFIRMATION_TO_BOOK rather than a literal. A non-Retrofit error or a
     * missing response falls through to the base handler.
     */
    private fun handleError(throwable: Throwable) {
        // A 406 response asks the user to confirm saving anyway
        if (throwable is RetrofitException && throwable.response?.code() == Const.BE_CODE_NEED_CONFIRMATION_TO_BOOK)
            ifViewAttached { it.askForConfirmation() }
        else
            super.handleError(throwable) { message -> ifViewAttached { it.showError(message) } }
    }

}
