/*
 * Drives the appointments list screen: it loads onboarding status and permissions, fetches the
 * combined list of appointments, days off and sale charges for the selected tab, and routes taps
 * to other screens. Work is subscribed on the io scheduler and observed on the main thread, where
 * handleSuccess and handleError update the view only if it is attached. The selected tab index is
 * shared by refresh, the tab-switch stream and a PubNub listener that reloads the list on every
 * incoming message. A flag mutes those reloads while a day off is being deleted.
 */
package com.privovik.squirecommander.presentation.appointments.list.presenter

import com.privovik.squirecommander.app.NewCommanderOpener
import com.privovik.squirecommander.data.managers.PermissionsManager
import com.privovik.squirecommander.domain.entity.AppointmentDomain
import com.privovik.squirecommander.domain.entity.ApptListItem
import com.privovik.squirecommander.domain.entity.DayDomain
import com.privovik.squirecommander.domain.entity.SaleChargeItem
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor
import com.privovik.squirecommander.domain.interactor.profile.ProfileInteractor
import com.privovik.squirecommander.presentation.appointments.list.view.AppointmentsListView
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.utils.addTo
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class AppointmentsListPresenter @Inject constructor(
    private val router: Router,
    private val interactor: AppointmentsInteractor,
    private val pubnub: PubNub,
    private val permissionsManager: PermissionsManager,
    private val newCommanderOpener: NewCommanderOpener,
    private val profileInteractor: ProfileInteractor
) : BaseMvpPresenter<AppointmentsListView>() {

    /**
     * Volatile because the PubNub callback reads it while refresh and the tab stream write it.
     */
    @Volatile
    private var selectedTabKey: Int = 0
    /**
     * Kept apart from compositeDisposable so that unsubscribeFromEvents can dispose only the tab
     * stream.
     */
    private var tabSwitchBus: Disposable? = null
    /**
     * Cleared only while unblockDay's delete is in flight, and reset in its doFinally, so success,
     * error or disposal all turn reloads back on.
     */
    @Volatile
    private var shouldUpdateOnPubnubMessage = true

    private val listener = pubnubListener()

    init {
        // The listener is registered at construction and only removed in destroy, so until destroy
        // runs it keeps triggering reloads.
        pubnub.addListener(listener)
    }

    override fun destroy() {
        pubnub.removeListener(listener)
        super.destroy()
    }

    fun loadOnboardingStatus() {
        profileInteractor.getOnboardingStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ status ->
                    ifViewAttached { it.statusLoaded(status) }
                }, {
                    it.printStackTrace()
                })
                .addTo(compositeDisposable)
    }

    fun permissions() {
        permissionsManager.getAppointmentsPermissions()?.let { p ->
            ifViewAttached {
                it.setupPermissions(p)
            }
        }
    }

    fun refresh(selected: Int) {
        selectedTabKey = selected

        // Only tab index 1 passes true; any other index, such as 0 or 2, passes false.
        interactor.refreshAppointmentsDaysOffSalesCharge(selected == 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                ifViewAttached { it.showLoading(true) }
            }
            .doFinally {
                // handleSuccess and handleError also hide the loader, so it may be hidden twice.
                ifViewAttached { it.showLoading(false) }
            }
            .subscribe(::handleSuccess, ::handleError)
            .addTo(compositeDisposable)
    }

    fun goCreateAppointment() {
        router.navigateTo("new appointment")
    }

    fun goToDetails(item: ApptListItem) {
        // Any other ApptListItem type is ignored, with no navigation.
        if (item is AppointmentDomain) {
            router.navigateTo("appointments details", item.id)
        } else if (item is SaleChargeItem) {
            router.navigateTo("sale charge", item.itemId)
        }
    }

    fun openNewApp() {
        newCommanderOpener.useNewApp()
        ifViewAttached {
            it.openNewCommanderApp(newCommanderOpener.newAppActivity)
        }
    }

    fun unblockDay(day: DayDomain, selected: Int) {
        // Set before the request starts, so messages that arrive during the delete are skipped.
        shouldUpdateOnPubnubMessage = false

        interactor.deleteDayOff(day.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                ifViewAttached { it.showLoading(true) }
            }
            .doFinally {
                ifViewAttached { it.showLoading(false) }
                shouldUpdateOnPubnubMessage = true
            }
            .subscribe({
                // On success the view drops the day by its id instead of reloading the whole list.
                ifViewAttached { it.notifyDeleted(day.id) }
            }, ::handleError)
            .addTo(compositeDisposable)
    }

    fun subscribeToEvents(observable: Observable<Pair<Int, Boolean>>) {
        // Events (0, false) and then (1, true) within 200 ms emit only (1, true); switchMap then
        // drops any earlier load still running. The loader shown here is hidden by handleSuccess
        // or handleError. This stream is not added to compositeDisposable.
        tabSwitchBus = observable
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { ifViewAttached { it.showLoading(true) } }
            .switchMap {
                selectedTabKey = it.first
                // A true second value forces a refresh; false calls the get method for the same
                // tab.
                if (it.second) {
                    interactor.refreshAppointmentsDaysOffSalesCharge(it.first == 1).toObservable()
                } else {
                    interactor.getAppointmentsDaysOffSalesCharges(it.first == 1).toObservable()
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleSuccess, ::handleError)
    }

    fun unsubscribeFromEvents() {
        tabSwitchBus?.dispose()
        tabSwitchBus = null
    }

    fun goTimeBlock() {
        router.navigateTo("block time")
    }

    private fun handleSuccess(appointments: List<ApptListItem>) {
        ifViewAttached {
            it.showLoading(false)
            it.showPast(appointments)
        }
    }

    private fun handleError(throwable: Throwable) {
        // The base class turns the throwable into a message string and passes it to this lambda.
        super.handleError(throwable) { message: String ->
            ifViewAttached {
                it.showLoading(false)
                it.showError(message)
            }
        }
    }

    fun timezone(): TimeZone = interactor.getShopTimezone()

    private fun pubnubListener(): SubscribeCallback {
        return object : SubscribeCallback() {
            /**
             * Status and presence events are ignored; only messages trigger a reload.
             */
            override fun status(pubnub: PubNub, status: PNStatus) {

            }

            override fun message(pubnub: PubNub, message: PNMessageResult) {
                // The flag is checked once per message, so a message that arrives before
                // unblockDay clears it still reloads.
                if (!shouldUpdateOnPubnubMessage) return

                // There is no subscribeOn, so the request is subscribed on whichever thread
                // delivers the message, and only the results are moved to the main thread.
                interactor.refreshAppointmentsDaysOffSalesCharge(selectedTabKey == 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        handleSuccess(it)
                    }, {
                        handleError(it)
                    })
                    .addTo(compositeDisposable)
            }

            override fun presence(pubnub: PubNub, presence: PNPresenceEventResult) {

            }
        }
    }
}
