/*
 * Runs card payments for the pay screen and reports the outcome to its view. process picks one of
 * two charge paths, and each path sends its result through handleSaleOrder. handleSaleOrder either
 * finishes the screen or asks the view to authorize the first payment still needing it. After the
 * view reports a succeeded intent, capture confirms it and passes the new sale order back into
 * handleSaleOrder, so rounds repeat while authorizations remain. Every chain runs on the io
 * scheduler, returns to the main thread and is added to compositeDisposable.
 */
package com.privovik.squirecommander.presentation.pay.presenter

import com.privovik.commander.data.analytics.Events
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.entity.Appointment
import com.privovik.squirecommander.domain.entity.SaleOrder
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor
import com.privovik.squirecommander.domain.interactor.clients.ClientsInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.pay.view.PayFragment
import com.privovik.squirecommander.presentation.pay.view.PayView
import com.privovik.squirecommander.utils.addTo
import com.stripe.android.model.Card
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.terrakok.cicerone.Router
import javax.inject.Inject
import kotlin.math.roundToInt

class PayPresenter @Inject constructor(
    private val router: Router,
    private val appointmentsInteractor: AppointmentsInteractor,
    private val clientsInteractor: ClientsInteractor
) : BaseMvpPresenter<PayView>() {

    /**
     * An appointment charge includes its tip and ends by leaving the screen through the router; a
     * custom charge has no appointment and ends through the view's success.
     */
    fun process(payObject: PayFragment.PayObject, card: Card) {
        when (payObject) {
            is PayFragment.PayObject.PayAppointment -> {
                saveCardAndPay(card, payObject.appointment)
            }
            is PayFragment.PayObject.CustomCharge -> chargeCustom(card, payObject.amount)
        }
    }

    fun exit() = router.exit()

    fun capture(paymentIntentId: String?, appointmentId: String?) {
        // A null intent id ends the call before anything is shown or sent.
        paymentIntentId ?: return

        appointmentsInteractor.capture(paymentIntentId)
            .subscribeOn(Schedulers.io())
            .flatMap { order ->
                appointmentId?.let {
                    // skip(1) drops the first emitted appointment, and singleOrError then needs
                    // exactly one more value before completion. No value gives
                    // NoSuchElementException and two or more give IllegalArgumentException; both
                    // end in handleError.
                    appointmentsInteractor.getAppointmentById(it)
                        .skip(1)
                        .singleOrError()
                        .map { a ->
                            order to a
                        }
                } ?: Single.just(order to null)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The spinner goes on when the chain is subscribed, and doFinally turns it off
                // after success, error or disposal.
                ifViewAttached { v ->
                    v.showLoading(true)
                }
            }
            .doFinally {
                ifViewAttached { v ->
                    v.showLoading(false)
                }
            }
            .subscribe({ pair ->
                SquireApplication.analytics.track(
                    "Appointment charged",
                    mapOf("type" to "card" + Events.OLD_GENERATION_PARAM)
                )
                handleSaleOrder(pair.first, pair.second)
            }, ::handleError)
                .addTo(compositeDisposable)
    }

    private fun handleSaleOrder(saleOrder: SaleOrder, appointment: Appointment?) {
        if (saleOrder.paymentsRequiringAuthorization.isEmpty()) {
            // For example, an order with an empty list and an appointment exits through the router
            // at once, while a custom charge with no appointment lets the view show its toast and
            // then exit.
            appointment?.let { handleSuccess(it)} ?: ifViewAttached { v -> v.success() }
        } else {
            // Only the first request is handed to the view; any further ones are seen again only
            // if the order returned by capture still lists them.
            ifViewAttached { v ->
                v.requestAuthorization(saleOrder.paymentsRequiringAuthorization.first())
            }
        }
    }

    private fun saveCardAndPay(card: Card, appointment: Appointment) {
        // The appointment's own tipAmount is passed with the card in the single charge call.
        appointmentsInteractor.chargeAppointment(appointment, appointment.tipAmount, card)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                ifViewAttached { v ->
                    v.showLoading(true)
                }
            }
            .doFinally {
                ifViewAttached { v ->
                    v.showLoading(false)
                }
            }
            .subscribe({ order ->
                SquireApplication.analytics.track(
                    "Appointment charged",
                    mapOf("type" to "card" + Events.OLD_GENERATION_PARAM)
                )
                handleSaleOrder(order, appointment)
            }, ::handleError)
                .addTo(compositeDisposable)
    }

    private fun chargeCustom(card: Card, amount: Double) {
        // Converts to cents by rounding, not truncation: 0.29 * 100 is 28.999999999999996 as a
        // Double, so 29 cents are sent.
        appointmentsInteractor.customChargeWithCard(card, (amount * 100).roundToInt())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                ifViewAttached { v ->
                    v.showLoading(true)
                }
            }
            .doFinally {
                ifViewAttached { v ->
                    v.showLoading(false)
                }
            }
            .subscribe({ order ->
                SquireApplication.analytics.track(
                    "Appointment charged",
                    mapOf("type" to "card" + Events.OLD_GENERATION_PARAM)
                )
                handleSaleOrder(order, null)
            }, ::handleError)
                .addTo(compositeDisposable)
    }

    /**
     * Leaves the screen through the router without the toast that view.success shows.
     */
    private fun handleSuccess(appointment: Appointment) {
        router.exit()
    }

    private fun handleError(t: Throwable) {
        // The base handleError hands this lambda a String message, which is shown only if a view
        // is attached.
        super.handleError(t) {
            ifViewAttached { view ->
                view.showError(it)
            }
        }
    }

}
