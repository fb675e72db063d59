/*
 * Takes a custom charge amount from the view and either records it as a cash charge through the
 * appointments interactor or sends it to the card payment screen through the router. A cash charge
 * runs on the io scheduler and reports its result on the main thread. The view's loading state is
 * switched on and off around the call, an analytics event is tracked on success, and the
 * subscription is kept in the presenter's composite disposable.
 */
package com.privovik.squirecommander.presentation.customcharge

import com.privovik.commander.data.analytics.Events
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class CustomChargePresenter @Inject constructor(
    private val appointmentsInteractor: AppointmentsInteractor,
    private val router: Router
) : BaseMvpPresenter<CustomChargeView>() {

    // type 0 is cash, type 1 is card; anything else is ignored
    fun charge(amount: Double, type: Int) {
        when (type) {
            0 -> chargeWithCash(amount)
            1 -> chargeWithCard(amount)
            else -> Unit
        }
    }

    private fun chargeWithCash(amount: Double) {
        // doOnSubscribe and doFinally bracket the request, so showLoading(false) runs after
        // success, error or disposal alike.
        val disposable = appointmentsInteractor.customChargeWithCash(amount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe({
                SquireApplication.analytics.track(
                    "Appointment charged",
                    mapOf("type" to "cash" + Events.OLD_GENERATION_PARAM)
                )
                ifViewAttached { it.showSuccess() }
            }, this::handleError)
        // Adding the subscription to compositeDisposable ties the request's lifetime to the
        // presenter's disposable set.
        disposable.addTo(compositeDisposable)
    }

    private fun chargeWithCard(amount: Double) {
        // Passing a Double makes HomeModule's navigator choose PayFragment.newInstance(Double) for
        // this key.
        router.navigateTo("pay appointment", amount)
    }

    fun exit() {
        router.exit()
    }

    private fun handleError(error: Throwable) {
        // The base handler turns the throwable into a message, and the lambda shows it only if a
        // view is attached.
        super.handleError(error) { message ->
            ifViewAttached { it.showError(message) }
        }
    }
}
