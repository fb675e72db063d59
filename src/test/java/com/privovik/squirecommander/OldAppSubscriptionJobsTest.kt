package com.privovik.squirecommander

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.isVisible
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.android.entry.EntryActivity
import com.privovik.squirecommander.presentation.appointments.list.view.AppointmentsListFragment
import com.privovik.squirecommander.presentation.home.view.HomeActivity
import com.privovik.squirecommander.presentation.onboarding.view.OnboardActivity
import com.privovik.squirecommander.presentation.signin.view.SigninActivity
import com.privovik.squirecommander.presentation.subscriptions.SubscriptionFragment
import com.privovik.stubs.server.StubServer
import com.google.android.material.navigation.NavigationView
import com.stripe.android.view.CardInputWidget
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import toothpick.Toothpick

/**
 * The old app's subscription gate over home (job 97), against the backend stand-in: a declined card
 * is replaced, an unpaid shop offers only contact support and log out, and a failed payment is tried
 * again. One test, since a Compose screen runs in the first test of a JVM only.
 */
@RunWith(RobolectricTestRunner::class)
class OldAppSubscriptionJobsTest {

    @After
    fun tearDown() {
        started.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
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

    /** Launcher → the old app's splash → sign in → home with its appointments list. */
    private fun signIn(): Activity {
        started += Robolectric.buildActivity(EntryActivity::class.java).setup()
        val onboard = follow(started.last().get()) { it is OnboardActivity && !it.findViewById<View>(R.id.progress).isVisible }
        onboard.findViewById<View>(R.id.signin_btn).performClick()
        val signin = follow(onboard) { it is SigninActivity }
        signin.findViewById<EditText>(R.id.field_email).setText("ann@example.com")
        signin.findViewById<EditText>(R.id.field_password).setText("secret7")
        signin.findViewById<View>(R.id.login_btn).performClick()
        return follow(signin) { it is HomeActivity && it.resumed(AppointmentsListFragment::class.java) != null }
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** The enabled clickable nodes of a Compose screen, by the text they show. */
    private fun buttons(view: View): Map<String, SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return findRoot(view)?.semanticsOwner?.rootSemanticsNode?.let(::all).orEmpty()
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }
            .associateBy { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } ?: "" }
    }

    private fun findRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findRoot(g.getChildAt(it)) } }

    private fun click(view: View, label: String) {
        buttons(view)[label]!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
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

    companion object {
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startServer()
        }
    }
}
