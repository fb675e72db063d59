/*
 * Checks under Robolectric that the Intercom registration follows sign-in and sign-out. It also
 * checks the contacts permission sheet that the client import opens: a grant must leave the import
 * open, with a pick intent pending, and a denial must turn the next request into a link to the app
 * settings. askForContacts and ask open the clients tab, dispatch the import and return the
 * sheet's dialog view. answer taps continue and delivers the chosen system result straight to the
 * activity. idle advances the main looper in small steps with real sleeps in between, while
 * started and pending report which activities the app tried to open.
 */
package com.privovik.commander.shared

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.follow
import com.privovik.commander.AppRunner.openHome
import com.privovik.commander.AppRunner.pending
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.settle
import com.privovik.commander.AppRunner.signInPaidBarber
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.R
import com.privovik.commander.screens.auth_flow.login.LoginFragment
import com.privovik.commander.screens.clients.home.ClientsHome
import com.privovik.commander.screens.clients.home.ClientsHomeFragment
import com.privovik.commander.screens.clients.import_client.ImportClientFragment
import com.privovik.commander.screens.home.profile.ProfileHome
import com.privovik.commander.screens.home.profile.ProfileHomeFragment
import com.privovik.commander.screens.home.profile.edit_flow.sign_out.SignOutFragment
import com.privovik.commander.screens.permissions.CommanderPermissionsFragment
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.stubs.server.StubServer
import io.intercom.android.sdk.Intercom
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber
import toothpick.Toothpick

/**
 * The Intercom identity following the app's sign-in and sign-out, and the permission request sheet
 * as the client import shows it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityAndPermissionSheetTest {

    @After
    fun tearDown() {
        settle()
        Timber.uprootAll()
        Toothpick.reset()
    }

    @Test
    fun intercomIdentityFollowsSignInAndSignOut() {
        signInPaidBarber(server, "ida@example.com")
        // The registration email is set from sign-in alone, before any screen is opened.
        idle { Intercom.client().registration?.email == "ida@example.com" }
        val main = openHome()
        val profile = tab(main, R.id.tab_profile, ProfileHomeFragment::class.java)
        profile.dispatch(ProfileHome.Msg.OnSignOutClicked)
        follow(main) { it.resumed(SignOutFragment::class.java) != null }
        // The sign-out confirmation is the latest dialog, and its confirm button performs the
        // sign-out.
        ShadowDialog.getLatestDialog().findViewById<PrimaryButton>(R.id.confirm_button).button.performClick()
        follow(main) { it.resumed(LoginFragment::class.java) != null }
        idle { Intercom.client().registration == null }
    }

    @Test
    fun grantedContactsPermissionIsHandedToTheImport() {
        val (main, sheet) = askForContacts("gina@example.com")
        // Before any answer, the sheet's button shows the button_continue string.
        assertEquals(app.getString(R.string.button_continue), sheet.findViewById<PrimaryButton>(R.id.continue_button).button.text.toString())
        answer(main, sheet, PackageManager.PERMISSION_GRANTED)
        // Both conditions must hold: an intent is pending and the sheet has closed.
        idle { pending() != null && main.resumed(CommanderPermissionsFragment::class.java) == null }
        assertEquals(Intent.ACTION_PICK, pending()!!.action)
        // Only the sheet closes: the import stays to take the picked contact.
        assertNotNull(main.resumed(ImportClientFragment::class.java))
    }

    @Test
    fun deniedContactsPermissionLeadsToTheAppSettings() {
        val (main, sheet) = askForContacts("dina@example.com")
        answer(main, sheet, PackageManager.PERMISSION_DENIED)
        // started drains the recorded activities on every check. This holds once a check finds
        // none started since the one before it and the sheet has closed.
        idle { started().isEmpty() && main.resumed(CommanderPermissionsFragment::class.java) == null }
        main.onBackPressedDispatcher.onBackPressed()
        // Back closes the import through an effect; the import is asked for again once it has.
        idle { main.resumed(ImportClientFragment::class.java) == null }
        // Asked again after a denial, the same sheet now offers the open_settings button instead
        // of continue.
        val again = ask(main)
        val button = again.findViewById<PrimaryButton>(R.id.continue_button).button
        assertEquals(app.getString(R.string.open_settings), button.text.toString())
        button.performClick()
        idle { pending()?.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        // The settings intent targets this app, as package: followed by the app's package name.
        assertEquals("package:${app.packageName}", pending()!!.data.toString())
    }

    /** Signs a barber in, opens the clients tab and starts the client import, which asks for contacts. */
    private fun askForContacts(username: String): Pair<ComponentActivity, View> {
        signInPaidBarber(server, username)
        // Cast to ComponentActivity for the onBackPressedDispatcher the denial test uses.
        val main = openHome() as ComponentActivity
        return main to ask(main)
    }

    private fun ask(main: Activity): View {
        tab(main, R.id.tab_clients, ClientsHomeFragment::class.java).dispatch(ClientsHome.Msg.OnImportClientClicked)
        follow(main) { it.resumed(CommanderPermissionsFragment::class.java)?.view != null }
        // The sheet is taken as the latest dialog once the permissions fragment has a view.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // Waits for the description text, so the sheet is filled in before it is used.
        idle { sheet.findViewById<TextView>(R.id.description_view).text.isNotEmpty() }
        return sheet
    }

    /** Taps continue and answers the system request the sheet makes. */
    private fun answer(main: Activity, sheet: View, result: Int) {
        sheet.findViewById<PrimaryButton>(R.id.continue_button).button.performClick()
        // Waits for the shadow to record the request made by the continue click. Exactly
        // READ_CONTACTS is expected.
        idle { shadowOf(main).lastRequestedPermission != null }
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf("android.permission.READ_CONTACTS"), request.requestedPermissions.toList())
        // On a grant the app's shadow is given the permission too, so later permission checks
        // agree with the result.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(*request.requestedPermissions)
        // The result goes straight to the activity with the request's own code, as the system
        // dialog would return it.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    /** The activities the app asked for since the last call, implicit ones included. */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    private fun <T : Fragment> tab(main: Activity, id: Int, type: Class<T>): T {
        // Waits until the bottom navigation exists, selects the tab, then returns the fragment
        // once it is resumed.
        follow(main) { it.findViewById<BottomNavigationView>(R.id.bottomNavigationView) != null }
            .findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = id
        return follow(main) { it.resumed(type) != null }.resumed(type)!!
    }

    /** Runs the main looper and lets background work run until [done] holds, starting no activity. */
    private fun idle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        do {
            // Each round advances the main looper by 50 ms and then sleeps 20 ms of real time for
            // background work. The body runs at least once before done is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            // The deadline is checked before done, so a round that ends after twenty seconds
            // throws "timed out" even if done would now hold.
            check(System.currentTimeMillis() < deadline) { "timed out" }
        } while (!done())
    }

    /**
     * One server for the class, started before any test. Each test signs in with its own email.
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
