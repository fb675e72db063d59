/*
 * Checks the subscription gate. A barber whose shop is unpaid lands on the access-blocked screen.
 * Back does not leave it, and its logout button returns to login. Once the server marks the shop's
 * subscription as paid, a fresh start reaches the logged-in flow and not the subscription flow.
 * Sign-in goes through the injected AuthManager before each launch of EntryActivity, so the app
 * starts already logged in. tearDown resets Timber and Toothpick so the second launch and the next
 * test build new scopes.
 */
package com.privovik.commander.shared

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.follow
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.run
import com.privovik.commander.AppRunner.settle
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.R
import com.privovik.commander.android.entry.EntryActivity
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.screens.auth_flow.login.LoginFragment
import com.privovik.commander.screens.loggedin_flow.LoggedInFlowFragment
import com.privovik.commander.screens.subscription_flow.SubscriptionFlowFragment
import com.privovik.commander.screens.subscription_flow.access_blocked.AccessBlockedFragment
import com.privovik.squireui.buttons.SecondaryButton
import com.privovik.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber
import toothpick.Toothpick
import toothpick.ktp.KTP

/** The subscription check on each start of the logged-in flow, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionGateTest {

    @After
    fun tearDown() {
        // Runs first, while the test's scopes still exist.
        settle()
        // Removes the trees planted by each app start.
        Timber.uprootAll()
        // Clears scopes, so a later openScope(app) makes a new AuthManager.
        Toothpick.reset()
    }

    @Test
    fun unpaidBarberCanOnlySignOutUntilTheSubscriptionIsPaid() {
        // Committed before launch, so EntryActivity goes on to the new app's flow.
        app.getSharedPreferences("com.privovik.squire_prefs", Context.MODE_PRIVATE).edit().putBoolean("IS_OLD_APP_USING", false).commit()
        val shop = server.addShop("Gate Cuts")
        server.addBarber(shop, "gus@example.com", "secret5", "Gus", "Hale")
        // Logs in through AuthManager before EntryActivity starts, so the app opens on the
        // logged-in path and meets the gate.
        signIn()
        // run returns the activity once the access-blocked fragment is resumed in it.
        val main = run(EntryActivity::class.java) { it.resumed(AccessBlockedFragment::class.java) != null }
        val blocked = main.resumed(AccessBlockedFragment::class.java)!!
        (main as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // The back press is handled on the main looper; idling runs it before the check below.
        shadowOf(Looper.getMainLooper()).idle()
        // The blocked fragment is still resumed after back, so back does not get past the gate.
        assertTrue(blocked.isResumed)
        // The logout control is a SecondaryButton, and the click goes to its inner button.
        ShadowDialog.getLatestDialog().findViewById<SecondaryButton>(R.id.logoutBtn).button.performClick()
        follow(main) { it.resumed(LoginFragment::class.java) != null }

        // The subscription is keyed by "brand_" plus the shop id returned by addShop.
        server.setSubscription("brand_$shop", paid = true)
        // Logout ended the session, so the barber signs in again before the second start.
        signIn()
        val startedAt = System.currentTimeMillis()
        // Waits a fixed 4000 ms rather than for a screen, so a later switch to the subscription
        // flow would have shown up before the checks below.
        val paid = run(EntryActivity::class.java) { System.currentTimeMillis() - startedAt > 4_000 }
        assertNotNull(paid.resumed(LoggedInFlowFragment::class.java))
        assertNull(paid.resumed(SubscriptionFlowFragment::class.java))
    }

    /**
     * Uses the credentials of the barber added in the test, and runBlocking waits until the login
     * ends.
     */
    private fun signIn() = runBlocking { KTP.openScope(app).getInstance(AuthManager::class.java).login("gus@example.com", "secret5") }

    /**
     * Holds the one server shared by this class.
     */
    companion object {
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once before the tests; the test adds its own shop and barber to it.
            server = startServer()
        }
    }
}
