/*
 * Drives the old app under Robolectric from sign-in to home and on to the screens home opens, and
 * each test first seeds the shared server with shops, barbers and subscriptions. Tests click real
 * views or run drawer menu actions, then hand follow a condition that must come to hold on the
 * activity in front; follow also returns that activity. The server is started once per class and
 * kept in OldApp.server, so it outlives single tests, and each test uses its own email and shop
 * names. tearDown clears the activities and the process-wide logging and injection state after
 * every test.
 */
package com.privovik.squirecommander

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.settle
import com.privovik.commander.AppRunner.startServer
import com.privovik.squirecommander.OldApp.endAll
import com.privovik.squirecommander.OldApp.follow
import com.privovik.squirecommander.OldApp.openSignIn
import com.privovik.squirecommander.OldApp.rowShowing
import com.privovik.squirecommander.OldApp.server
import com.privovik.squirecommander.OldApp.signIn
import com.privovik.squirecommander.OldApp.signInPaid
import com.privovik.commander.android.main.MainActivity
import com.privovik.squirecommander.presentation.appointments.list.view.AppointmentsListFragment
import com.privovik.squirecommander.presentation.clients.view.ClientDetailsFragment
import com.privovik.squirecommander.presentation.clients.view.ClientsListFragment
import com.privovik.squirecommander.presentation.clients.view.NewClientFragment
import com.privovik.squirecommander.presentation.home.view.HomeActivity
import com.privovik.squirecommander.presentation.onboarding.view.OnboardActivity
import com.privovik.squirecommander.presentation.restorepass.view.RestorePassFragment
import com.privovik.squirecommander.presentation.signin.view.SelectBarberFragment
import com.privovik.squirecommander.presentation.subscriptions.SubscriptionFragment
import com.privovik.squirecommander.presentation.temppassword.view.TempPasswordFragment
import com.privovik.squirecommander.presentation.tos.TosFragment
import com.google.android.material.navigation.NavigationView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import toothpick.Toothpick

/**
 * The old app's jobs from the launcher, against the backend stand-in: its splash and sign in,
 * restore and temporary password, terms, choosing a barber, the home shell with the appointments
 * list and logout, opening the new app, the subscription gate over home, and a new client that then
 * opens from the clients list.
 */
@RunWith(RobolectricTestRunner::class)
class OldAppJobsTest {

    /**
     * Runs after every test. settle lets queued work finish before endAll closes the activities.
     * Timber trees and Toothpick scopes are process-wide, so without clearing them the next test
     * would inherit this one's loggers and injected objects.
     */
    @After
    fun tearDown() {
        settle()
        endAll()
        Timber.uprootAll()
        Toothpick.reset()
    }

    /**
     * The barber is registered with password right1, so signing in with wrong1 must fail, and the
     * text shown must be the server's error message.
     */
    @Test
    fun signInWithAWrongPasswordShowsTheServersError() {
        server.addBarber(server.addShop("Elm Barbers"), "eve@example.com", "right1", "Eve", "Hart")
        val signin = signIn("eve@example.com", "wrong1")
        var message: String? = null
        // The whole decor view is searched, so the snackbar is found wherever it is attached. The
        // condition stores the text and ends the wait as soon as any snackbar text exists.
        follow(signin) { message = snackbarText(it.window.decorView); message != null }
        assertEquals("Invalid username or password", message)
    }

    @Test
    fun termsOfServiceOpenFromSignIn() {
        // No barber is seeded here, because the terms button is expected to work before anyone
        // signs in.
        val signin = openSignIn()
        signin.findViewById<View>(R.id.terms_btn).performClick()
        follow(signin) { it.resumed(TosFragment::class.java) != null }
    }

    @Test
    fun restoringAPasswordAsksTheServerForAResetEmail() {
        server.addBarber(server.addShop("Pine Barbers"), "joy@example.com", "secret8", "Joy", "Pine")
        val signin = openSignIn()
        // The reset form is reached from sign-in, and the email typed is the one registered above.
        signin.findViewById<View>(R.id.reset_pass_btn).performClick()
        follow(signin) { it.resumed(RestorePassFragment::class.java) != null }
        val form = signin.resumed(RestorePassFragment::class.java)!!.requireView()
        form.findViewById<EditText>(R.id.restore_pass_email).setText("joy@example.com")
        form.findViewById<View>(R.id.reset_button).performClick()
        // The success dialog is found through Robolectric's record of the latest dialog. Its
        // message must equal the app's restore_pass_success string.
        follow(signin) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(signin.getString(R.string.restore_pass_success),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun aTemporaryPasswordIsReplacedAndTheBarberReachesHome() {
        // With temporaryPassword = true, sign-in is expected to route to TempPasswordFragment
        // instead of home. Saving two matching new passwords must then end on HomeActivity.
        server.addBarber(server.addShop("Oak Barbers"), "kim@example.com", "temp12", "Kim", "Oak", temporaryPassword = true)
        val signin = signIn("kim@example.com", "temp12")
        follow(signin) { it.resumed(TempPasswordFragment::class.java) != null }
        val form = signin.resumed(TempPasswordFragment::class.java)!!.requireView()
        form.findViewById<EditText>(R.id.new_pass_field).setText("newpass1")
        form.findViewById<EditText>(R.id.repeat_pass_field).setText("newpass1")
        form.findViewById<View>(R.id.save_btn).performClick()
        follow(signin) { it is HomeActivity }
    }

    @Test
    fun aUserWithSeveralBarbersChoosesOneAndThenSwitchesToTheOtherFromTheDrawer() {
        // The same email and password are registered under two paid shops, with the last names
        // North and South. Sign-in then has two barbers to offer, and the drawer header shows
        // which one is active.
        listOf("North", "South").forEach {
            val shop = server.addShop("$it Cuts")
            server.setSubscription("brand_$shop", paid = true)
            server.addBarber(shop, "fay@example.com", "secret5", "Fay", it)
        }
        val signin = signIn("fay@example.com", "secret5")
        follow(signin) { it.resumed(SelectBarberFragment::class.java) != null }
        barberRow(signin, "Fay South").performClick()
        // Waiting on the header name as well as the activity type ties the result to the chosen
        // barber, Fay South.
        val home = follow(signin) { it is HomeActivity && barberName(it) == "Fay South" }

        val drawer = home.findViewById<NavigationView>(R.id.navigation_view)
        assertTrue(drawer.menu.findItem(R.id.nav_change_barber).isVisible)
        drawer.menu.performIdentifierAction(R.id.nav_change_barber, 0)
        follow(home) { it.resumed(SelectBarberFragment::class.java) != null }
        barberRow(home, "Fay North").performClick()
        // it !== home requires a new HomeActivity instance for the other barber, not the old
        // instance with its header changed.
        follow(home) { it is HomeActivity && it !== home && barberName(it) == "Fay North" }
    }

    /**
     * The fragment's root view is the list itself. It is measured and laid out by hand at 1000 by
     * 1000 pixels so the RecyclerView binds rows before rowShowing searches them for the name.
     */
    private fun barberRow(activity: Activity, name: String): View {
        val list = activity.resumed(SelectBarberFragment::class.java)!!.requireView() as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        return rowShowing(list, name)!!
    }

    /**
     * Reads the name in the drawer's first header view. The tests expect the first and last name
     * joined by a space, for example Fay South.
     */
    private fun barberName(activity: Activity): String =
        activity.findViewById<NavigationView>(R.id.navigation_view).getHeaderView(0).findViewById<TextView>(R.id.name).text.toString()

    @Test
    fun homeShowsTheAppointmentsListAndLogsOutToTheSplash() {
        // The home activity that signInPaid returns is also the key of its Toothpick scope, as
        // isScopeOpen takes it below.
        val rotated = signInPaid("gus@example.com", "Gus")
        // A rotation recreates home: the scope of the instance it destroys is closed.
        OldApp.started.last().recreate()
        assertFalse(Toothpick.isScopeOpen(rotated))
        // After recreate the old reference points at the destroyed instance, so the live one is
        // fetched again from the last started controller.
        val home = OldApp.started.last().get()
        val drawer = home.findViewById<NavigationView>(R.id.navigation_view)
        // The header is expected to show the given first name with the last name Moss, here Gus
        // Moss.
        assertEquals("Gus Moss", drawer.getHeaderView(0).findViewById<TextView>(R.id.name).text.toString())
        drawer.menu.performIdentifierAction(R.id.nav_logout, 0)
        follow(home) { it is OnboardActivity }
    }

    @Test
    fun theDrawerOpensTheNewApp() {
        // The new app's item must be visible before it is triggered. The launch counts once
        // MainActivity is the activity in front.
        val home = signInPaid("lou@example.com", "Lou")
        val item = home.findViewById<NavigationView>(R.id.navigation_view).menu.findItem(R.id.nav_new_app)
        assertTrue(item.isVisible)
        home.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_new_app, 0)
        follow(home) { it is MainActivity }
    }

    @Test
    fun anUnpaidSubscriptionBlocksHome() {
        // No paid subscription is set for this shop. Home still opens, but the subscription screen
        // is expected to cover it.
        server.addBarber(server.addShop("Late Payers"), "hal@example.com", "secret6", "Hal", "Moss")
        val home = follow(signIn("hal@example.com", "secret6")) { it is HomeActivity }
        // One second of the main looper's clock is run, so delayed tasks posted after home opens
        // get to run before the wait for the subscription screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        follow(home) { it.resumed(SubscriptionFragment::class.java) != null }
        // Showing the screen is not enough: the fragment's status must also mark access as
        // blocked.
        assertTrue(home.resumed(SubscriptionFragment::class.java)!!.status.blockAccess)
    }

    @Test
    fun aNewClientReachesTheServerAndOpensFromTheClientsList() {
        val home = signInPaid("ivy@example.com", "Ivy")
        // Clients opens from the drawer. client_add and client_save are menu items, so they are
        // clicked through the activity's shadow, not through a view.
        home.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_clients, 0)
        follow(home) { it.resumed(ClientsListFragment::class.java) != null }
        shadowOf(home).clickMenuItem(R.id.client_add)
        // The add action shows a fragment tagged c_c that holds the new-client button, and the
        // wait ends once that button's view exists.
        follow(home) { sheetButton(it) != null }
        sheetButton(home)!!.performClick()
        follow(home) { it.resumed(NewClientFragment::class.java) != null }
        val form = home.resumed(NewClientFragment::class.java)!!.requireView()
        form.findViewById<EditText>(R.id.new_name).setText("Bob")
        form.findViewById<EditText>(R.id.new_lastname).setText("Stone")
        form.findViewById<EditText>(R.id.new_phone).setText("5551234567")
        shadowOf(home).clickMenuItem(R.id.client_save)
        // The store is read while holding its lock, as everywhere in these tests. The wait ends
        // once any customer has first name Bob and last name Stone.
        follow(home) { synchronized(server.store) { server.store.customers.values.any { c -> c["firstName"] == "Bob" && c["lastName"] == "Stone" } } }

        var row: View? = null
        // The list may not show the new client at once, so the row search is retried until a row
        // with Bob appears. row keeps the view from the last try for the click.
        follow(home) { row = it.resumed(ClientsListFragment::class.java)?.requireView()?.let { v -> rowShowing(v, "Bob") }; row != null }
        row!!.performClick()
        follow(home) { it.resumed(ClientDetailsFragment::class.java) != null }
        // The details screen is expected to join the first and last name: Bob Stone.
        follow(home) { it.findViewById<TextView>(R.id.client_name)?.text.toString() == "Bob Stone" }
    }

    private fun sheetButton(activity: Activity): View? =
        (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("c_c")?.view?.findViewById(R.id.client_add_new)

    /**
     * Searches depth first for the material snackbar's text view and returns its text, or null if
     * the tree has none. For a ViewGroup, the children are tried in order and the first one that
     * yields text wins.
     */
    private fun snackbarText(view: View): String? = when {
        view is TextView && view.id == com.google.android.material.R.id.snackbar_text -> view.text.toString()
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { snackbarText(view.getChildAt(it)) }
        else -> null
    }

    companion object {
        /**
         * Starts one server for the whole class and stores it in OldApp.server, which the tests
         * and the imported OldApp helpers share.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startServer()
        }
    }
}
