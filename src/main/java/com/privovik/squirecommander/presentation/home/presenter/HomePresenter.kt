/*
 * Drives the home screen: it routes to each section through the Cicerone router, loads the current
 * barber and barber list, and logs out or switches barber before returning to the splash screen.
 * After the first barber load whose shop has an id, it subscribes once to that shop's PubNub
 * channel, and every message refreshes appointment data. Rx work runs on io and delivers on the
 * main thread, and each subscription is added to compositeDisposable. destroy removes the PubNub
 * listener and unsubscribes from all channels.
 */
package com.privovik.squirecommander.presentation.home.presenter

import com.privovik.squirecommander.app.NewCommanderOpener
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.managers.PermissionsManager
import com.privovik.squirecommander.data.managers.SubscriptionManager
import com.privovik.squirecommander.data.managers.SubscriptionManagerDelegate
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor
import com.privovik.squirecommander.domain.interactor.home.HomeInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.home.view.HomeView
import com.privovik.squirecommander.utils.addTo
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class HomePresenter @Inject constructor(
        private val router: Router,
        private val interactor: HomeInteractor,
        private val appointmentsInteractor: AppointmentsInteractor,
        private val pubnub: PubNub,
        private val permissionsManager: PermissionsManager,
        private val newCommanderOpener: NewCommanderOpener,
        private val subscriptionManager: SubscriptionManager
) : BaseMvpPresenter<HomeView>() {

    /**
     * Guards against subscribing to PubNub twice; only subscribeToPubnub sets it, and nothing here
     * clears it.
     */
    private var subscribed = false

    init {
        // take(1) handles only the first logout event; the subscription manager is reset before
        // logout runs.
        SquireApplication.logoutBus
                .take(1)
                .subscribe {
                    subscriptionManager.reset()
                    logout()
                }
                .addTo(compositeDisposable)
    }

    fun permissions() {
        // If there are no permissions, it returns without querying the squire card eligibility.
        val permissions = permissionsManager.getAllPermissions() ?: return
        interactor.isQualifiedForSquireCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ qualifiedForSquireCard ->
                    ifViewAttached { view ->
                        view.setupPermissions(permissions, qualifiedForSquireCard)
                    }
                }, this::hadleError)
                .addTo(compositeDisposable)
    }

    fun checkSubscription() {
        // The delegate is assigned before check so that check can report to the view; the cast
        // throws if the attached view does not implement SubscriptionManagerDelegate.
        ifViewAttached {
            subscriptionManager.delegate = it as SubscriptionManagerDelegate
        }
        subscriptionManager.check()
    }

    fun goToAppointments() {
        router.newRootScreen("appointments")
    }

    fun goToClients() {
        router.newRootScreen("clients")
    }

    fun goToSquireCard(url: String = "https://app.barbershop-portal.example/barber/capital/dashboard?containerApp=true") {
        router.newRootScreen("squire card", "Squire card" to url)
    }

    fun goToServices() {
        router.newRootScreen("services")
    }

    fun goToSchedule() {
        router.newRootScreen("schedule")
    }

    fun goToPayments() {
        router.newRootScreen("payments")
    }

    fun goToSettings() {
        router.newRootScreen("settings")
    }

    fun goToAppointmentId(id: String) {
        // Unlike the section methods, this pushes the details screen onto the stack instead of
        // replacing the root, passing the id as screen data.
        router.navigateTo("appointments details", id)
    }

    fun updateToken() {
        interactor.updateToken()
    }

    fun openNewApp() {
        // The opener is told to use the new app before the view launches its activity.
        newCommanderOpener.useNewApp()
        ifViewAttached {
            it.openNewCommanderApp(newCommanderOpener.newAppActivity)
        }
    }

    fun logout() {
        // The logout dialog appears on subscribe, and the view returns to splash whether logout
        // succeeds or fails.
        interactor.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { ifViewAttached { it.showLogoutDialog() } }
                .subscribe({ ifViewAttached { it.backToSplash() } }, { ifViewAttached { it.backToSplash() } })
                .addTo(compositeDisposable)
    }

    fun switchBarber(barberId: String) {
        // Success and failure both return to splash.
        interactor.switchBarber(barberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ifViewAttached { it.backToSplash() } }, { ifViewAttached { it.backToSplash() } })
                .addTo(compositeDisposable)
    }

    fun loadBarber() {
        interactor.loadBarber()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleBarber, this::hadleError)
                .addTo(compositeDisposable)
    }

    fun changeBarber(barbers: List<Barber>) {
        // The selection screen receives the list and a reference to switchBarber to call with the
        // chosen id.
        router.navigateTo("select barber", barbers to this::switchBarber)
    }

    private fun hadleError(throwable: Throwable) {

    }

    /**
     * The first item of the pair is the current barber and the second is the full list; both go to
     * the view.
     */
    private fun handleBarber(result: Pair<Barber, List<Barber>>) {
        val barber = result.first
        ifViewAttached {
            it.setupBarber(barber, result.second)
        }
        ifNotSubscribed {
            // No subscription happens when the shop or its id is null, so a later load can still
            // subscribe.
            barber.shop?.id?.let(this::subscribeToPubnub)
        }
    }

    private fun ifNotSubscribed(func: () -> Unit) {
        if (subscribed) return
        func()
    }

    override fun destroy() {
        // The listener is removed and channels are left before the base class is destroyed.
        pubnub.removeListener(listener)
        pubnub.unsubscribeAll()
        super.destroy()
    }

    private fun subscribeToPubnub(shopId: String) {
        // The channel name is the shop id with a prefix, so shop id "42" gives "shop_42".
        pubnub.subscribe()
                .channels(listOf("shop_$shopId"))
                .execute()
        pubnub.addListener(listener)
        subscribed = true
    }

    private val listener = object : SubscribeCallback() {
        override fun status(pubnub: PubNub, status: PNStatus) {}

        override fun message(pubNub: PubNub, message: PNMessageResult) {
            // Every message, whatever its content, reloads appointment data twice: concat runs the
            // call with true, then the call with false, and only after the first succeeds. Results
            // and errors are both discarded, and no scheduler is set.
            Single.concat(
                    appointmentsInteractor.getAppointmentsDaysOffSalesCharges(true),
                    appointmentsInteractor.getAppointmentsDaysOffSalesCharges(false))
                    .subscribe({}, { })
                    .addTo(compositeDisposable)
        }

        override fun presence(pubnub: PubNub, presence: PNPresenceEventResult) {}
    }
}
