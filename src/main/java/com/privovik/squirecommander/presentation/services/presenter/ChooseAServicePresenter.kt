/*
 * Presenter for picking services: it loads the service list into the view, checks promo codes
 * through the interactor, and hands the chosen services and customer to the "choose time" route.
 * Both requests turn the view's loading indicator on at subscribe and off when the stream ends by
 * success, error or disposal. Errors go through the base presenter's handler to the view.
 */
package com.privovik.squirecommander.presentation.services.presenter

import com.privovik.squirecommander.data.entity.Appointment
import com.privovik.squirecommander.data.entity.Service
import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.privovik.squirecommander.domain.interactor.services.ServicesInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.services.view.ChooseAServiceView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class ChooseAServicePresenter @Inject constructor(
        private val router: Router,
        private val interactor: ServicesInteractor
) : BaseMvpPresenter<ChooseAServiceView>() {

    fun loadServices() {

        // No subscribeOn is set here, so the request runs wherever getServices schedules it, and
        // only delivery is moved to the main thread.
        interactor.getServices()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
                .doFinally { ifViewAttached { it.showLoading(false) } }
                .subscribe(::handleSuccess, ::handleError)
    }

    fun goNext(services: Set<Service>, client: CustomerDomain) {
        // The next screen receives a Pair, while goNextUpdating sends a Triple with the
        // appointment to the same route.
        router.navigateTo("choose time", Pair(services, client))
    }

    fun checkPromo(promo: String, cost: Int, customerId: String) {
        interactor.applyPromo(promo, cost, customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
                .doFinally { ifViewAttached { it.showLoading(false) } }
                .subscribe({ handlePromo(it, promo) }, ::handleError)
    }

    /**
     * The response must carry a "promo" map. An "error" entry is checked before "promoAmount", and
     * the amount arrives as a Double that is truncated, so 12.7 becomes a discount of 12.
     */
    private fun handlePromo(data: HashMap<String, Any>, promoCode: String) {
        val promo: Map<String, Any> = data["promo"] as Map<String, Any>
        if(promo.containsKey("error")) {
            ifViewAttached { it.showError(promo["error"] as String)}
        }else if(promo.containsKey("promoAmount")){
            ifViewAttached { it.successPromo((promo["promoAmount"] as Double).toInt(), promoCode)}
        } else {
            ifViewAttached { it.showError("Failed to apply Promo Code.") }
        }
    }

    fun goNextUpdating(services: Set<Service>, client: CustomerDomain, appointment: Appointment) {
        router.navigateTo("choose time", Triple(services, client,appointment))
    }

    private fun handleSuccess(result: List<Service>) {
        ifViewAttached {
            // The list and the interactor's multiple-selection flag are passed together so the
            // view can set its selection mode.
            it.showSuccess(result, interactor.isAllowedMultiple())
        }
    }

    private fun handleError(error: Throwable) {
        super.handleError(error) { msg -> ifViewAttached { it.showError(msg) } }
    }

}
