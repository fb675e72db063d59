/*
 * Drives the app from its start under Robolectric, with one StubServer serving every test of the
 * class. Each test sets the stored choice of app, starts an activity through AppRunner's run or
 * follow, and waits for a condition on the front activity, its resumed fragments or the next
 * activity the app has asked for. Sign-ins go either through the login screen's views or straight
 * through AuthManager, or through the old app's API and SessionManager. Each test adds its own
 * shop and barber under its own e-mail, and after each test the background loopers are drained and
 * Timber's trees removed.
 */
package com.privovik.commander.android

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.follow
import com.privovik.commander.AppRunner.pending
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.run
import com.privovik.commander.AppRunner.settle
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.R
import com.privovik.commander.android.app.CommanderApp
import com.privovik.commander.android.entry.EntryActivity
import com.privovik.commander.android.main.MainActivity
import com.privovik.commander.data.features.appointments.storage.AppointmentsDao
import com.privovik.commander.data.features.auth.AppsRedirectionManager
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import com.privovik.commander.screens.auth_flow.login.LoginFragment
import com.privovik.commander.screens.loggedin_flow.LoggedInFlowFragment
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.presentation.splash.SquireSplashView
import com.privovik.common.trymonad.Try
import com.privovik.squirecommander.app.NewCommanderOpener
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.managers.SessionManager
import com.privovik.squirecommander.network.api.SquireApi
import com.privovik.squirecommander.network.models.LoginRequestBody
import com.privovik.squirecommander.presentation.home.view.HomeActivity
import com.privovik.squirecommander.presentation.onboarding.view.OnboardActivity
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.squireui.inputs.SquireTextInput
import com.privovik.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import toothpick.Toothpick
import toothpick.ktp.KTP

/**
 * The program's start from the launcher, against the backend stand-in: the Application's bindings,
 * the launcher's choice of app, the new app's shell, the app chosen after signing in, and the old
 * app's splash with its auth check.
 */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    /**
     * The preferences file holding the IS_OLD_APP_USING flag the launcher acts on. The flag is
     * absent on a fresh install, which opens the old app, and false once chooseNewApp has written
     * it.
     */
    private val prefs = app.getSharedPreferences("com.privovik.squire_prefs", Context.MODE_PRIVATE)

    @After
    fun uprootTrees() {
        settle()
        // Timber keeps its trees in static state, so any trees planted while this test ran are
        // removed here rather than carried into the next test's app.
        Timber.uprootAll()
    }

    @Test
    fun applicationRootScopeGivesTheAppsSingletons() {
        val scope = KTP.openScope(app)
        // Two lookups giving the same object show that AuthManager is bound as a single instance
        // in the Application's root scope, not made anew for each request.
        assertSame(scope.getInstance(AuthManager::class.java), scope.getInstance(AuthManager::class.java))
        assertSame(CommanderApp.analytics, scope.getInstance(AnalyticsService::class.java))
        // The old app's NewCommanderOpener interface resolves to the new app's
        // AppsRedirectionManager.
        assertTrue(scope.getInstance(NewCommanderOpener::class.java) is AppsRedirectionManager)
        assertNotNull(scope.getInstance(SessionManager::class.java))
        assertNotNull(scope.getInstance(SquireApi::class.java))
        assertNotNull(scope.getInstance(AppointmentsDao::class.java))
        assertTrue(SquireApplication.isNewCommanderAvailable())
    }

    @Test
    fun launcherOpensTheOldAppOnAFreshInstallAndTheNewAppOnceChosen() {
        // With no flag stored the launcher chooses OnboardActivity; after chooseNewApp writes
        // false, the same launcher chooses MainActivity.
        assertEquals(OnboardActivity::class.java.name, launched())
        chooseNewApp()
        assertEquals(MainActivity::class.java.name, launched())
    }

    @Test
    fun mainShellShowsTheSplashThenSignInOrTheLoggedInFlowOfASignedInBarber() {
        chooseNewApp()
        // From the launcher the run goes on to MainActivity and stops once its splash is hidden
        // and the sign-in fragment is resumed.
        val main = run(EntryActivity::class.java) {
            (it as? MainActivity)?.binding?.splash?.isVisible == false && it.resumed(LoginFragment::class.java) != null
        }
        // Content comes only after the splash's two seconds, and the splash hides itself once it
        // has given way; on a slow machine both may be over by the time the activity is set up.
        assertEquals(SquireSplashView.State.Content, (main as MainActivity).binding.splash.state)

        server.addBarber(server.addShop("Main Street Cuts"), "ann@example.com", "secret1", "Ann", "Lee")
        val state = runBlocking { KTP.openScope(app).getInstance(AuthManager::class.java).login("ann@example.com", "secret1") }
        // The sign-in went straight through AuthManager rather than the screen; with one barber on
        // the account, the returned state already has a selected barber.
        assertNotNull(((state as Try.Success).value as AuthState.Barber).selectedBarber)
        // A second start from the launcher, now with a stored session, goes past sign-in to the
        // logged-in flow.
        run(EntryActivity::class.java) { it.resumed(LoggedInFlowFragment::class.java) != null }
    }

    @Test
    fun aStoredUserThatNoLongerReadsLeavesTheStartAtSignIn() {
        chooseNewApp()
        // Stored by another version of the app: the barber lacks the shop that this one requires.
        app.getSharedPreferences("com.privovik.auth_state", Context.MODE_PRIVATE).edit().putString("ACCESS_TOKEN_KEY", "token1")
            .putInt("ROLE_KEY", 1).putString("USER_KEY", """{"id":"u1","barbers":[{"id":"b1"}]}""").commit()
        // The process starts again and reads what is stored.
        Toothpick.closeScope(app)
        app.onCreate()
        // The unreadable stored user must not count as signed in, so the start ends at the sign-in
        // screen.
        run(EntryActivity::class.java) { it.resumed(LoginFragment::class.java) != null }
    }

    @Test
    fun signingInAtTheNewAppOpensTheChosenApp() {
        chooseNewApp()
        server.addBarber(server.addShop("Corner Barbers"), "ben@example.com", "secret2", "Ben", "Ray")
        val main = run(EntryActivity::class.java) { it.resumed(LoginFragment::class.java) != null }
        signIn(main, "ben@example.com", "secret2")
        // After the click, the same follow loop keeps running the looper until the logged-in flow
        // is resumed in whichever activity is in front.
        follow(main) { it.resumed(LoggedInFlowFragment::class.java) != null }
    }

    @Test
    fun firstSignInEverOpensTheOldApp() {
        server.addBarber(server.addShop("Old Mill Barbers"), "dan@example.com", "secret4", "Dan", "Fox")
        // MainActivity is started directly, because on a fresh install the launcher would open
        // OnboardActivity instead.
        val main = run(MainActivity::class.java) { it.resumed(LoginFragment::class.java) != null }
        signIn(main, "dan@example.com", "secret4")
        // follow checks its condition before it takes the next requested activity, so it stops
        // with the OnboardActivity request still queued and unstarted.
        follow(main) { pending()?.component?.className == OnboardActivity::class.java.name }
        // The first sign-in also stores the old app as the choice, which sends later launcher
        // starts to OnboardActivity.
        assertTrue(prefs.getBoolean("IS_OLD_APP_USING", false))
    }

    @Test
    fun oldAppSplashOffersSignInWhenSignedOutAndOpensHomeForASavedSession() {
        val onboard = run(EntryActivity::class.java) {
            // A hidden progress view means the splash's auth check is over; with no session, the
            // onboarding content offering sign-in is shown.
            it is OnboardActivity && !it.findViewById<View>(R.id.progress).isVisible
        }
        assertTrue(onboard.findViewById<View>(R.id.content_onboarding).isVisible)

        server.addBarber(server.addShop("Old Town Barbers"), "cal@example.com", "secret3", "Cal", "Moss")
        val scope = KTP.openScope(app)
        // The token comes from the old app's own API, blocking on its single result, and is handed
        // to SessionManager, so no screen is involved.
        val token = scope.getInstance(SquireApi::class.java).login(LoginRequestBody("cal@example.com", "secret3")).blockingGet().token
        scope.getInstance(SessionManager::class.java).openSessionWithToken(token)
        // The second run starts the launcher and whatever it asks for, and stops as soon as
        // HomeActivity is requested.
        run(EntryActivity::class.java) { pending()?.component?.className == HomeActivity::class.java.name }
    }

    /**
     * commit writes synchronously, so the flag is in place before the next started activity reads
     * it.
     */
    private fun chooseNewApp() = prefs.edit().putBoolean("IS_OLD_APP_USING", false).commit()

    /** The activity the launcher opens; the launcher itself finishes. */
    private fun launched(): String? {
        // The run stops as soon as the launcher has asked for an activity, which leaves that
        // request queued for the read below.
        val entry = run(EntryActivity::class.java) { pending() != null }
        assertTrue(entry.isFinishing)
        // nextStartedActivity takes the queued request off the queue, unlike the peek behind
        // pending.
        return shadowOf(app).nextStartedActivity.component?.className
    }

    private fun signIn(main: Activity, email: String, password: String) {
        val login = main.resumed(LoginFragment::class.java)!!.requireView()
        login.findViewById<SquireTextInput>(R.id.emailInput).input.setText(email)
        login.findViewById<SquireTextInput>(R.id.passwordInput).input.setText(password)
        val button = login.findViewById<PrimaryButton>(R.id.loginButton)
        // follow runs the looper until the PrimaryButton reports itself enabled; the click then
        // goes to the button inside it.
        follow(main) { button.isEnabled }
        button.button.performClick()
    }

    companion object {
        /**
         * One server for all tests of the class, started before any of them, so the data added by
         * one test stays there for the rest.
         */
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startServer()
        }
    }
}

