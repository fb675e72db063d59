package com.privovik.squirecommander

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.android.entry.EntryActivity
import com.privovik.commander.android.main.MainActivity
import com.privovik.squirecommander.presentation.appointments.list.view.AppointmentsListFragment
import com.privovik.squirecommander.presentation.clients.view.ClientDetailsFragment
import com.privovik.squirecommander.presentation.clients.view.ClientsListFragment
import com.privovik.squirecommander.presentation.clients.view.NewClientFragment
import com.privovik.squirecommander.presentation.home.view.HomeActivity
import com.privovik.squirecommander.presentation.onboarding.view.OnboardActivity
import com.privovik.squirecommander.presentation.restorepass.view.RestorePassFragment
import com.privovik.squirecommander.presentation.signin.view.SelectBarberFragment
import com.privovik.squirecommander.presentation.signin.view.SigninActivity
import com.privovik.squirecommander.presentation.subscriptions.SubscriptionFragment
import com.privovik.squirecommander.presentation.temppassword.view.TempPasswordFragment
import com.privovik.squirecommander.presentation.tos.TosFragment
import com.privovik.stubs.server.StubServer
import com.google.android.material.navigation.NavigationView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import toothpick.Toothpick

/**
 * The old app's jobs from the launcher, against the backend stand-in: its splash and sign in (jobs 90,
 * 91), restore and temporary password (92, 93), terms (94), choosing a barber (95), the home shell with
 * the appointments list and logout (96, 99), opening the new app (98), the subscription gate over home
 * (97), and a new client that then opens from the clients list (106, 107, 108).
 */
@RunWith(RobolectricTestRunner::class)
class OldAppJobsTest {

    @After
    fun tearDown() {
        Timber.uprootAll()
        Toothpick.reset()
    }

    @Test
    fun signInWithAWrongPasswordShowsTheServersError() {
        server.addBarber(server.addShop("Elm Barbers"), "eve@example.com", "right1", "Eve", "Hart")
        val signin = signIn("eve@example.com", "wrong1")
        var message: String? = null
        follow(signin) { message = snackbarText(it.window.decorView); message != null }
        assertEquals("Invalid username or password", message)
    }

    @Test
    fun termsOfServiceOpenFromSignIn() {
        val signin = openSignIn()
        signin.findViewById<View>(R.id.terms_btn).performClick()
        follow(signin) { it.resumed(TosFragment::class.java) != null }
    }

    @Test
    fun restoringAPasswordAsksTheServerForAResetEmail() {
        server.addBarber(server.addShop("Pine Barbers"), "joy@example.com", "secret8", "Joy", "Pine")
        val signin = openSignIn()
        signin.findViewById<View>(R.id.reset_pass_btn).performClick()
        follow(signin) { it.resumed(RestorePassFragment::class.java) != null }
        val form = signin.resumed(RestorePassFragment::class.java)!!.requireView()
        form.findViewById<EditText>(R.id.restore_pass_email).setText("joy@example.com")
        form.findViewById<View>(R.id.reset_button).performClick()
        follow(signin) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(signin.getString(R.string.restore_pass_success),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun aTemporaryPasswordIsReplacedAndTheBarberReachesHome() {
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
    fun aUserWithSeveralBarbersChoosesOneAndReachesHome() {
        server.addBarber(server.addShop("North Cuts"), "fay@example.com", "secret5", "Fay", "North")
        server.addBarber(server.addShop("South Cuts"), "fay@example.com", "secret5", "Fay", "South")
        val signin = signIn("fay@example.com", "secret5")
        follow(signin) { it.resumed(SelectBarberFragment::class.java) != null }
        val list = signin.resumed(SelectBarberFragment::class.java)!!.requireView() as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.getChildAt(1).performClick()
        follow(signin) { it is HomeActivity }
    }

    @Test
    fun homeShowsTheAppointmentsListAndLogsOutToTheSplash() {
        val home = signInPaid("gus@example.com", "Gus")
        val drawer = home.findViewById<NavigationView>(R.id.navigation_view)
        assertEquals("Gus Moss", drawer.getHeaderView(0).findViewById<TextView>(R.id.name).text.toString())
        drawer.menu.performIdentifierAction(R.id.nav_logout, 0)
        follow(home) { it is OnboardActivity }
    }

    @Test
    fun theDrawerOpensTheNewApp() {
        val home = signInPaid("lou@example.com", "Lou")
        val item = home.findViewById<NavigationView>(R.id.navigation_view).menu.findItem(R.id.nav_new_app)
        assertTrue(item.isVisible)
        home.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_new_app, 0)
        follow(home) { it is MainActivity }
    }

    @Test
    fun anUnpaidSubscriptionBlocksHome() {
        server.addBarber(server.addShop("Late Payers"), "hal@example.com", "secret6", "Hal", "Moss")
        val home = follow(signIn("hal@example.com", "secret6")) { it is HomeActivity }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        follow(home) { it.resumed(SubscriptionFragment::class.java) != null }
        assertTrue(home.resumed(SubscriptionFragment::class.java)!!.status.blockAccess)
    }

    @Test
    fun aNewClientReachesTheServerAndOpensFromTheClientsList() {
        val home = signInPaid("ivy@example.com", "Ivy")
        home.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_clients, 0)
        follow(home) { it.resumed(ClientsListFragment::class.java) != null }
        shadowOf(home).clickMenuItem(R.id.client_add)
        follow(home) { sheetButton(it) != null }
        sheetButton(home)!!.performClick()
        follow(home) { it.resumed(NewClientFragment::class.java) != null }
        val form = home.resumed(NewClientFragment::class.java)!!.requireView()
        form.findViewById<EditText>(R.id.new_name).setText("Bob")
        form.findViewById<EditText>(R.id.new_lastname).setText("Stone")
        form.findViewById<EditText>(R.id.new_phone).setText("5551234567")
        shadowOf(home).clickMenuItem(R.id.client_save)
        follow(home) { synchronized(server.store) { server.store.customers.values.any { c -> c["firstName"] == "Bob" && c["lastName"] == "Stone" } } }

        var row: View? = null
        follow(home) { row = it.resumed(ClientsListFragment::class.java)?.requireView()?.let { v -> rowShowing(v, "Bob") }; row != null }
        row!!.performClick()
        follow(home) { it.resumed(ClientDetailsFragment::class.java) != null }
        follow(home) { it.findViewById<TextView>(R.id.client_name)?.text.toString() == "Bob Stone" }
    }

    /** The list row (a child of a RecyclerView) that shows a text starting with [text]. */
    private fun rowShowing(view: View, text: String, row: View? = null): View? = when {
        view is TextView && view.text.startsWith(text) -> row
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull {
            rowShowing(view.getChildAt(it), text, if (view is RecyclerView) view.getChildAt(it) else row)
        }
        else -> null
    }

    private val started = mutableListOf<ActivityController<out Activity>>()

    /**
     * Runs the main looper and the background work, starting each activity the app asks for and
     * pausing and stopping the one it covers, as Android does, until [done] holds for the front one.
     */
    private fun follow(front: Activity, done: (Activity) -> Boolean): Activity {
        val deadline = System.currentTimeMillis() + 20_000
        var current = front
        while (!done(current)) {
            check(System.currentTimeMillis() < deadline) { "timed out in ${current.javaClass.simpleName}" }
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                started.lastOrNull()?.pause()?.stop()
                started += Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup()
                current = started.last().get()
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
        }
        return current
    }

    private fun run(activity: Class<out Activity>, done: (Activity) -> Boolean): Activity {
        started += Robolectric.buildActivity(activity).setup()
        return follow(started.last().get(), done)
    }

    /** Launcher → the old app's splash → sign in. */
    private fun openSignIn(): Activity {
        val onboard = run(EntryActivity::class.java) {
            it is OnboardActivity && !it.findViewById<View>(R.id.progress).isVisible
        }
        onboard.findViewById<View>(R.id.signin_btn).performClick()
        return follow(onboard) { it is SigninActivity }
    }

    private fun signIn(email: String, password: String): Activity {
        val signin = openSignIn()
        signin.findViewById<EditText>(R.id.field_email).setText(email)
        signin.findViewById<EditText>(R.id.field_password).setText(password)
        signin.findViewById<View>(R.id.login_btn).performClick()
        return signin
    }

    /** Signs a new barber of a shop with a paid subscription in, and waits for home's appointments list. */
    private fun signInPaid(email: String, firstName: String): Activity {
        val shop = server.addShop("$firstName's Barbers")
        server.setSubscription("brand_$shop", paid = true)
        server.addBarber(shop, email, "secret7", firstName, "Moss")
        val home = follow(signIn(email, "secret7")) { it is HomeActivity && it.resumed(AppointmentsListFragment::class.java) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return follow(home) { it.findViewById<NavigationView>(R.id.navigation_view).getHeaderView(0).findViewById<TextView>(R.id.name).text.isNotEmpty() }
    }

    private fun sheetButton(activity: Activity): View? =
        (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("c_c")?.view?.findViewById(R.id.client_add_new)

    private fun snackbarText(view: View): String? = when {
        view is TextView && view.id == com.google.android.material.R.id.snackbar_text -> view.text.toString()
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { snackbarText(view.getChildAt(it)) }
        else -> null
    }

    companion object {
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startServer()
        }
    }
}
