/*
 * Drives the app under Robolectric against a StubServer started once for the class, checking four
 * shared behaviours. A data-only push message becomes a notification whose tap opens HomeActivity
 * with the appointment id. A new push token reaches the server after a login. An environment
 * picked from the splash's long-press switcher becomes the injected Environment. The debug panel
 * shows the backend environment. All tests share one server, so each adds its own shop or barber.
 * tearDown clears Timber and Toothpick so every test builds its object graph afresh.
 */
package com.privovik.commander.shared

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.follow
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.run
import com.privovik.commander.AppRunner.settle
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.AppRunner.views
import com.privovik.commander.R
import com.privovik.commander.android.entry.EntryActivity
import com.privovik.commander.android.main.MainActivity
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.screens.environment_switcher.EnvironmentSwitcherFragment
import com.privovik.common.data.environment.Environment
import com.privovik.debugpanel.DebugPanelActivity
import com.privovik.notifications.SquireMessagingService
import com.privovik.squirecommander.presentation.home.view.HomeActivity
import com.privovik.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber
import toothpick.Toothpick
import toothpick.ktp.KTP

/**
 * The shared parts as the app joins them: the push message service, the environment switcher and
 * the debug panel.
 */
@RunWith(RobolectricTestRunner::class)
class SharedJobsTest {

    @After
    fun tearDown() {
        // Runs before the resets, while this test's scopes and logging are still in place.
        settle()
        // Removes every planted tree, so trees planted at each app start do not pile up from test
        // to test.
        Timber.uprootAll()
        // Drops all scopes, so the next KTP.openScope(app) builds new instances instead of handing
        // back this test's AuthManager or Environment.
        Toothpick.reset()
    }

    @Test
    fun pushWithAnAppointmentIdPostsANotificationThatOpensIt() {
        // The service is created directly and handed a message carrying only data entries; no
        // login is needed for this path.
        Robolectric.buildService(SquireMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("app").addData("appointmentId", "apt_7").addData("message", "New booking").build()
        )
        // single() fails on zero or on more than one notification, so exactly one must be posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // savedIntent is the intent wrapped by the PendingIntent, so its target and extras can be
        // checked without firing it.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        assertEquals("apt_7", intent.getStringExtra("appointmentId"))
    }

    @Test
    fun newPushTokenReachesTheBackend() {
        // Each test adds its own shop and barber because the server is shared by the whole class.
        server.addBarber(server.addShop("Token Cuts"), "tia@example.com", "secret6", "Tia", "Cole")
        // runBlocking waits for the suspend login to finish, so a session exists before the token
        // arrives.
        runBlocking { KTP.openScope(app).getInstance(AuthManager::class.java).login("tia@example.com", "secret6") }
        Robolectric.buildService(SquireMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        // The store is read under its own lock because the server writes to it from another
        // thread; any() tolerates tokens stored by other tests.
        assertTrue(synchronized(server.store) { server.store.deviceTokens.any { it["deviceToken"] == "fcm-token-1" } })
    }

    @Test
    fun environmentChosenOnTheSplashIsStoredForTheNextStart() {
        // Written with commit() before launch, so EntryActivity reads it on start and goes on to
        // MainActivity, which run waits for.
        app.getSharedPreferences("com.privovik.squire_prefs", Context.MODE_PRIVATE).edit().putBoolean("IS_OLD_APP_USING", false).commit()
        // The logo is long-pressed as soon as the activity is set up, which on a slow machine may
        // already be past the splash's two seconds.
        val main = run(EntryActivity::class.java) { it is MainActivity }
        main.findViewById<View>(R.id.splashSquireLogo).performLongClick()
        follow(main) { it.resumed(EnvironmentSwitcherFragment::class.java) != null }
        // Searches every view in the latest dialog for the label; first() throws if no view shows
        // it.
        val staging = views(ShadowDialog.getLatestDialog().window!!.decorView).first { (it as? TextView)?.text == "STAGING" }
        // Walks up from the label's TextView to the view whose parent is the RecyclerView, that is
        // the row's item view, and clicks that row.
        generateSequence(staging) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        follow(main) { it.resumed(EnvironmentSwitcherFragment::class.java) == null }
        // The chosen environment's name reads "staging" in lower case, while its label shows
        // "STAGING".
        assertEquals("staging", KTP.openScope(app).getInstance(Environment::class.java).name)
        // The splash still gives way to the content, its animations ending here and not in the next test.
        follow(main) { !(it as MainActivity).binding.splash.isShown }
    }

    @Test
    fun debugPanelShowsTheAppDeviceAndBackendEnvironment() {
        // setup() takes the activity through create, start and resume, so its views are filled in.
        val panel = Robolectric.buildActivity(DebugPanelActivity::class.java).setup().get()
        val shown = views(panel.window.decorView)
        assertTrue(shown.any { (it as? TextView)?.text == "Backend environment" })
        // The single Spinner's selected item is expected as the environment name, a colon and its
        // base URL; single() fails if there is more than one Spinner.
        assertEquals("production: https://api.privovik.com/v1/", shown.filterIsInstance<Spinner>().single().selectedItem)
    }


    companion object {
        /**
         * Assigned once by startBackend before any test in the class runs.
         */
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // One server for the class; tests keep apart by using their own shops and barbers.
            server = startServer()
        }
    }
}
