/*
 * Presents a single sale or charge: it loads the item by id, refunds it, and reports each success
 * to analytics and the view. Every request goes through perform, which subscribes on io, delivers
 * on the main thread, toggles loading and stores the disposable. refundItem first fetches the item
 * to learn its concrete type and then calls the matching refund.
 */
package com.privovik.squirecommander.presentation.appointments.detail.presenter

import com.privovik.commander.data.analytics.Events
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.entity.Charge
import com.privovik.squirecommander.data.entity.PermissionsHolder
import com.privovik.squirecommander.data.entity.Sale
import com.privovik.squirecommander.data.managers.PermissionsManager
import com.privovik.squirecommander.domain.entity.SaleChargeItem
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor
import com.privovik.squirecommander.presentation.appointments.detail.view.SaleChargeView
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.utils.addTo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SaleChargePresenter @Inject constructor(
        private val interactor: AppointmentsInteractor,
        private val permissionsManager: PermissionsManager
) : BaseMvpPresenter<SaleChargeView>() {

    fun loadItem(id: String) {
        perform(interactor.getSaleOrChargeById(id))
    }

    /**
     * Returns the manager's result directly and may return null. Unlike the other methods, it does
     * not touch the view.
     */
    fun loadPermissions(): PermissionsHolder? = permissionsManager.getAllPermissions()

    /**
     * Runs two requests in sequence. The explicit SaleChargeItem type lets the refundSale and
     * refundCharge Singles unify. An item that is neither a Sale nor a Charge throws inside
     * flatMap, which RxJava turns into an error delivered to handleError.
     */
    fun refundItem(id: String) = interactor.getSaleOrChargeById(id)
            .flatMap<SaleChargeItem> {
                return@flatMap when (it) {
                    is Sale -> interactor.refundSale(it.id)
                    is Charge -> interactor.refundCharge(it.id)
                    else -> throw UnsupportedOperationException()
                }
            }
            .let(::perform)

    private fun perform(obs: Single<SaleChargeItem>) {
        obs
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
                .doFinally { ifViewAttached { it.showLoading(false) } }
                .subscribe(::handleSuccess, ::handleError)
                .addTo(compositeDisposable)
    }

    private fun handleSuccess(item: SaleChargeItem) {
        // Fires for results from both loadItem and refundItem. On a Map, + builds a new map with
        // the extra entries added, and the right side wins on duplicate keys.
        SquireApplication.analytics.track(
                "Appointment charged",
                mapOf("type" to item.paymentType()) + Events.OLD_GENERATION_PARAM
        )
        ifViewAttached { it.showSuccess(item) }

    }

    /**
     * Error text reaches the view only if one is attached. Loading is still cleared by doFinally
     * in perform.
     */
    private fun handleError(error: Throwable) = super.handleError(error) { message ->
        ifViewAttached { it.showError(message) }
    }
}
