/*
 * Runs the subscription flow from EntryActivity under Robolectric. signIn creates a shop and a
 * barber on the shared StubServer, may set an unpaid subscription that needs a card update, and
 * logs in through AuthManager before the activity starts. With that subscription the flow opens
 * ChargeInvoiceFragment, and without it AccessBlockedFragment. Views are found through shown,
 * which walks the activity window and every showing dialog. The server's store is checked
 * afterwards while synchronized on it.
 */
package com.privovik.commander.screens.subscription_flow

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.follow
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.run
import com.privovik.commander.AppRunner.settle
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.AppRunner.views
import com.privovik.commander.R
import com.privovik.commander.android.entry.EntryActivity
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.screens.auth_flow.login.LoginFragment
import com.privovik.commander.screens.home.HomeFragment
import com.privovik.commander.screens.subscription_flow.access_blocked.AccessBlockedFragment
import com.privovik.commander.screens.subscription_flow.charge_invoice.ChargeInvoiceFragment
import com.privovik.commander.screens.subscription_flow.update_card.UpdateCardFragment
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.squireui.buttons.SecondaryButton
import com.privovik.stubs.server.StubServer
import com.stripe.android.view.CardInputWidget
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import timber.log.Timber
import toothpick.Toothpick
import toothpick.ktp.KTP

/** The subscription flow as the logged-in flow opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionJobsTest {

    @After
    fun tearDown() {
        // The imported no-argument settle, not the two-second settle(activity) defined below.
        settle()
        Timber.uprootAll()
        Toothpick.reset()
    }

    @Test
    fun flowChecksAgainOnEachStartAndClosesOncePaid() {
        val (brand, _) = signIn("ria@example.com", cardUpdate = true)
        val main = run(EntryActivity::class.java) { it.resumed(ChargeInvoiceFragment::class.java) != null }
        val sheet = main.resumed(ChargeInvoiceFragment::class.java)
        backgroundAndReturn(main)
        // assertSame requires the very same fragment instance after the stop and restart, so an
        // unchanged subscription must not replace the sheet.
        assertSame(sheet, settle(main).resumed(ChargeInvoiceFragment::class.java))

        // The paid state is set on the server. The flow must be gone, with home resumed, after the
        // next return to the app.
        server.setSubscription(brand, paid = true)
        backgroundAndReturn(main)
        follow(main) { it.resumed(SubscriptionFlowFragment::class.java) == null && it.resumed(HomeFragment::class.java) != null }
    }

    @Test
    fun blockedAccessShowsTheMessageAndOnlySignsOut() {
        // With cardUpdate false no subscription is set on the server, and the app opens the
        // blocked screen.
        signIn("bo@example.com", cardUpdate = false)
        val main = run(EntryActivity::class.java) { it.resumed(AccessBlockedFragment::class.java) != null }
        val blocked = main.resumed(AccessBlockedFragment::class.java)!!
        assertTrue(shown(main).any { (it as? TextView)?.text == "Subscription unpaid" && it.isShown })
        shown(main).filterIsInstance<SecondaryButton>().single { it.id == R.id.contactSupportBtn }.button.performClick()
        // Two seconds after contact support is clicked, the blocked screen must still be resumed.
        settle(main)
        assertTrue(blocked.isResumed)

        shown(main).filterIsInstance<SecondaryButton>().single { it.id == R.id.logoutBtn }.button.performClick()
        follow(main) { it.resumed(LoginFragment::class.java) != null }
    }

    @Test
    fun payingTheOverdueInvoiceClosesTheFlow() {
        val (brand, _) = signIn("cy@example.com", cardUpdate = true)
        val main = run(EntryActivity::class.java) { it.resumed(ChargeInvoiceFragment::class.java) != null }
        // button matches only enabled, shown views, so this waits until the retry can actually be
        // pressed.
        follow(main) { button(it, "Try again") != null }
        button(main, "Try again")!!.performClick()
        follow(main) { it.resumed(SubscriptionFlowFragment::class.java) == null }
        // The expected id is inv_ plus the brand, e.g. inv_brand_7 when addShop returns 7. single
        // requires exactly one paid invoice in the store.
        assertEquals("inv_$brand", synchronized(server.store) { server.store.paidInvoices.single()["invoiceId"] })
    }

    @Test
    fun newSubscriptionCardIsSavedAndClosesTheFlow() {
        val (_, barberId) = signIn("di@example.com", cardUpdate = true)
        val main = run(EntryActivity::class.java) { it.resumed(ChargeInvoiceFragment::class.java) != null }
        follow(main) { button(it, "Update payment card") != null }
        button(main, "Update payment card")!!.performClick()
        follow(main) { it.resumed(UpdateCardFragment::class.java) != null }
        shown(main).filterIsInstance<CardInputWidget>().single().apply {
            // The number passes the card check digit, and with expiry 12/2034 and a three-digit
            // CVC the save button can become enabled.
            setCardNumber("4242424242424242")
            setExpiryDate(12, 2034)
            setCvcCode("123")
        }
        val save = shown(main).filterIsInstance<PrimaryButton>().single { it.id == R.id.saveBtn }
        follow(main) { save.isEnabled }
        save.button.performClick()
        follow(main) { it.resumed(SubscriptionFlowFragment::class.java) == null }
        // The card saved on the barber's record keeps the last four digits and the expiry year
        // entered above.
        val card = synchronized(server.store) { server.store.barbers[barberId]!!["subscriptionCard"] as Map<*, *> }
        assertEquals("4242", card["last4"])
        assertEquals(2034, card["exp_year"])
    }

    /** Adds a shop and a barber, gives the brand an open invoice when [cardUpdate] (unpaid otherwise), and signs in. */
    private fun signIn(email: String, cardUpdate: Boolean): Pair<String, String> {
        // commit writes synchronously, so the flag is stored before the app reads it at startup.
        app.getSharedPreferences("com.privovik.squire_prefs", Context.MODE_PRIVATE).edit().putBoolean("IS_OLD_APP_USING", false).commit()
        val shop = server.addShop("Sub Cuts")
        val barberId = server.addBarber(shop, email, "secret7", "Sam", "Ray")
        // Derived from the shop id, e.g. brand_7 for shop 7. setSubscription and the invoice check
        // both use this value.
        val brand = "brand_$shop"
        if (cardUpdate) server.setSubscription(brand, paid = false, requiresCardUpdate = true)
        // Logs in through the app's own AuthManager taken from the app scope. runBlocking waits
        // for the suspending login to finish.
        runBlocking { KTP.openScope(app).getInstance(AuthManager::class.java).login(email, "secret7") }
        return brand to barberId
    }

    /** The user leaves the app and comes back to it. */
    private fun backgroundAndReturn(activity: Activity) {
        // Reads the private controller field of the activity's shadow and drives it through pause,
        // stop, restart and resume, so the start callbacks run again.
        ReflectionHelpers.getField<ActivityController<*>>(shadowOf(activity), "controller").pause().stop().restart().resume()
    }

    /** Lets the app run for two seconds. */
    private fun settle(activity: Activity): Activity {
        // The condition turns true only once two seconds of wall time have passed, so follow keeps
        // the app running until then.
        val until = System.currentTimeMillis() + 2_000
        return follow(activity) { System.currentTimeMillis() > until }
    }

    /** The views on screen: the activity's and those of the sheets shown over it. */
    private fun shown(activity: Activity): List<View> =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }).flatMap(::views)

    /**
     * The first view showing exactly this text that is enabled and shown, or null. A disabled
     * button therefore counts as absent.
     */
    private fun button(activity: Activity, text: String): View? =
        shown(activity).firstOrNull { (it as? TextView)?.text == text && it.isEnabled && it.isShown }


    /**
     * One server for the class, started before any test. Each test creates its own shop and
     * barber.
     */
    companion object {
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startServer()
        }
    }
}
