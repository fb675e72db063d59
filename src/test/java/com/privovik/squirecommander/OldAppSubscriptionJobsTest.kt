package com.privovik.squirecommander

import android.app.Activity
import android.os.Looper
import android.view.View
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.settle
import com.privovik.commander.AppRunner.startServer
import com.privovik.squirecommander.OldApp.buttons
import com.privovik.squirecommander.OldApp.click
import com.privovik.squirecommander.OldApp.endAll
import com.privovik.squirecommander.OldApp.find
import com.privovik.squirecommander.OldApp.follow
import com.privovik.squirecommander.OldApp.server
import com.privovik.squirecommander.data.managers.SessionManager
import com.privovik.squirecommander.presentation.appointments.list.view.AppointmentsListFragment
import com.privovik.squirecommander.presentation.home.view.HomeActivity
import com.privovik.squirecommander.presentation.onboarding.view.OnboardActivity
import com.privovik.squirecommander.presentation.subscriptions.SubscriptionFragment
import com.google.android.material.navigation.NavigationView
import com.stripe.android.view.CardInputWidget
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import toothpick.Toothpick
import toothpick.ktp.KTP

/**
 * The old app's subscription gate over home, against the backend stand-in: a declined card is
 * replaced, an unpaid shop offers only contact support and log out, and a failed payment is tried
 * again. One test, since a Compose screen runs in the first test of a JVM only.
 */
@RunWith(RobolectricTestRunner::class)
class OldAppSubscriptionJobsTest {

    @After
    fun tearDown() {
        settle()
        endAll()
        Timber.uprootAll()
        Toothpick.reset()
    }

    @Test
    fun theGateReplacesACardBlocksAnUnpaidShopAndRetriesAPayment() {
        val shop = server.addShop("Ann's Barbers")
        val brand = "brand_$shop"
        val barberId = server.addBarber(shop, "ann@example.com", "secret7", "Ann", "Moss")

        server.setSubscription(brand, paid = false, requiresCardUpdate = true)
        var home = signIn()
        var gate = gate(home, "Update payment card")
        assertEquals(setOf("Update payment card"), buttons(gate).keys - "")
        click(gate, "Update payment card")
        var card: CardInputWidget? = null
        follow(home) { card = find(gate, CardInputWidget::class.java); card != null }
        card!!.setCardNumber("4242424242424242")
        card!!.setExpiryDate(12, 2040)
        card!!.setCvcCode("123")
        card!!.setPostalCode("62701")
        follow(home) { buttons(gate).containsKey("Update card") }
        click(gate, "Update card")
        follow(home) { synchronized(server.store) { server.store.barbers[barberId]!!["subscriptionCard"] } != null }
        follow(home) { it.resumed(SubscriptionFragment::class.java) == null }
        home.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_logout, 0)
        follow(home) { it is OnboardActivity }

        synchronized(server.store) { server.store.subscriptions.remove(brand) }
        home = signIn()
        gate = gate(home, "Log out")
        assertEquals(setOf("Contact support", "Log out"), buttons(gate).keys - "")
        click(gate, "Log out")
        follow(home) { it is OnboardActivity }

        synchronized(server.store) {
            server.store.subscriptions[brand] = server.subscriptionStatus(brand).apply { put("blockAccess", false); put("canManageSubscription", true) }
        }
        home = signIn()
        gate = gate(home, "Try again")
        assertEquals(setOf("Try again", "Update payment card"), buttons(gate).keys - "")
        click(gate, "Try again")
        follow(home) { synchronized(server.store) { server.store.paidInvoices.any { it["invoiceId"] == "inv_$brand" } } }
        follow(home) { it.resumed(SubscriptionFragment::class.java) == null }
    }

    /** The subscription sheet over home once it offers [button]. */
    private fun gate(home: Activity, button: String): View {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        follow(home) { it.resumed(SubscriptionFragment::class.java)?.view?.let { v -> buttons(v).containsKey(button) } == true }
        return home.resumed(SubscriptionFragment::class.java)!!.requireView()
    }

    /**
     * Ends the session before, if any, then launcher → the old app's splash → sign in → home with its
     * appointments list.
     */
    private fun signIn(): Activity {
        endAll()
        // The session before has ended for good: the stand-in dropped its token and the app's logout
        // closed it (closeSession runs on its own thread after the logout answered), so no request
        // still sends that token and answers "not signed in" into the new session.
        val session = KTP.openScope(app).getInstance(SessionManager::class.java)
        val deadline = System.currentTimeMillis() + 20_000
        while (session.isSessionOpened() || synchronized(server.store) { server.store.sessions.isNotEmpty() }) {
            check(System.currentTimeMillis() < deadline) { "the session before is still open" }
            Thread.sleep(20)
        }
        return follow(OldApp.signIn("ann@example.com", "secret7")) { it is HomeActivity && it.resumed(AppointmentsListFragment::class.java) != null }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startServer()
        }
    }
}
