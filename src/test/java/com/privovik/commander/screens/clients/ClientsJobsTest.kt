package com.privovik.commander.screens.clients

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.widget.EditText
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.pending
import com.privovik.commander.screens.clients.client_flow.delete.ClientDeleteFragment
import com.privovik.commander.screens.clients.client_flow.details.ClientDetailsFragment
import com.privovik.commander.screens.clients.client_flow.edit.ClientEditFragment
import com.privovik.commander.screens.clients.client_flow.notes.ClientNotesFragment
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privovik.commander.AppRunner.follow
import com.privovik.commander.AppRunner.openHome
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.signInPaidBarber
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.R
import com.privovik.commander.screens.clients.home.list.ClientsListFragment
import com.privovik.stubs.server.StubServer
import com.reddit.indicatorfastscroll.FastScrollerView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber
import toothpick.Toothpick

/** The clients tab and a client's screens, from a signed-in barber with a paid subscription (jobs 54-63). */
@RunWith(RobolectricTestRunner::class)
class ClientsJobsTest {

    @After
    fun tearDown() {
        Timber.uprootAll()
        Toothpick.reset()
    }

    @Test
    fun clientsListIsAlphabeticalWithALetterScroller() {
        val barber = signIn()
        listOf("Zoe" to "Hart", "Bella" to "Stone", "Amy" to "Cole").forEach { (first, last) -> server.addClient(barber, first, last) }
        (1..20).forEach { server.addClient(barber, "Adam", "Baker$it") }
        val main = openClients()
        val screen = follow(main) { texts(it.resumed(ClientsListFragment::class.java)?.view).contains("Adam Baker1") }
            .resumed(ClientsListFragment::class.java)!!.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.list)
        assertEquals(listOf("A", "Adam Baker1", "Adam Baker10", "Adam Baker11"), texts(list).take(4))
        val letters = screen.findViewById<FastScrollerView>(R.id.alphabet)
        assertEquals(listOf("A", "B", "Z"), texts(letters))
        assertFalse(texts(list).contains("Zoe Hart"))
        val z = letters.getChildAt(2)
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, (z.top + z.bottom) / 2f, 0))
        follow(main) { texts(list).contains("Zoe Hart") }
        assertFalse(texts(list).contains("Adam Baker1"))
    }

    @Test
    fun clientDetailsShowTheContactsAndOpenTheDialer() {
        val (main, details) = openClient()
        val shown = texts(details.view)
        assertTrue(shown.containsAll(listOf("Amy Cole", "+1 202-555-0143", "Appointment history")))
        click(details.view, "Call")
        val dial = started()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+1 202-555-0143", dial.dataString)
        click(details.view, "Message")
        assertEquals("sms:+1 202-555-0143", started().dataString)
    }

    @Test
    fun editedClientIsSavedAndAnEmptyNameIsRefused() {
        val (main, details) = openClient()
        menu(details, 0)
        val edit = follow(main) { it.resumed(ClientEditFragment::class.java) != null }.resumed(ClientEditFragment::class.java)!!
        input(edit.view, "Amy").setText("")
        input(edit.view, "Cole").setText("")
        click(edit.view, "Save")
        follow(main) { texts(edit.view).contains("First name is required") }
        assertEquals("Amy", synchronized(server.store) { server.store.customers[clientId]!!["firstName"] })
        input(edit.view, "").setText("Amelia")
        click(edit.view, "Save")
        follow(main) { it.resumed(ClientDetailsFragment::class.java) != null && texts(details.view).contains("Amelia") }
        assertEquals("Amelia", synchronized(server.store) { server.store.customers[clientId]!!["firstName"] })
    }

    @Test
    fun clientNotesAreSaved() {
        val (main, details) = openClient()
        click(details.view, "Add client notes")
        val notes = follow(main) { it.resumed(ClientNotesFragment::class.java) != null }.resumed(ClientNotesFragment::class.java)!!
        views(notes.view).filterIsInstance<EditText>().single().setText("Likes a short fade")
        click(notes.view, "Save")
        follow(main) { it.resumed(ClientDetailsFragment::class.java) != null && texts(details.view).contains("Likes a short fade") }
        assertEquals("Likes a short fade", synchronized(server.store) { server.store.customers[clientId]!!["notes"] })
    }

    @Test
    fun deletedClientLeavesTheBackendAndTheList() {
        val (main, details) = openClient()
        menu(details, 1)
        follow(main) { it.resumed(ClientDeleteFragment::class.java) != null }
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Yes")
        follow(main) { it.resumed(ClientsListFragment::class.java) != null && !texts(it.resumed(ClientsListFragment::class.java)!!.view).contains("Amy Cole") }
        assertFalse(synchronized(server.store) { server.store.customers.containsKey(clientId) })
    }

    /** Signs in a new barber of a new shop (one profile a user, so no barber choice comes up). */
    private fun signIn(): String = signInPaidBarber(server, "barber${++barbers}@example.com")

    /** Opens the details of a client with a phone and an email from the clients tab. */
    private fun openClient(): Pair<Activity, ClientDetailsFragment> {
        val barber = signIn()
        clientId = server.addClient(barber, "Amy", "Cole", "+1 202-555-0143", "amy@example.com")
        server.addClient(barber, "Bella", "Stone")
        val main = openClients()
        follow(main) { texts(it.resumed(ClientsListFragment::class.java)?.view).contains("Amy Cole") }
        click(main.resumed(ClientsListFragment::class.java)!!.view, "Amy Cole")
        follow(main) { texts(it.resumed(ClientDetailsFragment::class.java)?.view).contains("Appointment history") }
        return main to main.resumed(ClientDetailsFragment::class.java)!!
    }

    /** Taps the toolbar menu item at [index] of a collapsing-toolbar screen. */
    private fun menu(fragment: Fragment, index: Int) {
        val toolbar = views(fragment.view).filterIsInstance<Toolbar>().first { it.menu.size() > index }
        (toolbar.menu as MenuBuilder).performItemAction(toolbar.menu.getItem(index), 0)
    }

    private fun input(root: View?, text: String): EditText = views(root).filterIsInstance<EditText>().first { it.text.toString() == text }

    /** The next activity the app started (the dialer, the messages app), once the main looper has run. */
    private fun started(): Intent {
        repeat(100) { if (pending() == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        return shadowOf(app).nextStartedActivity
    }

    /** Taps the shown view with [text], once the main looper has brought it on screen. */
    private fun click(root: View?, text: String) {
        fun find() = views(root).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == text }
        repeat(100) { if (find() == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val view = find() ?: error("no $text in ${texts(root)}")
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    private fun openClients(): Activity {
        val main = openHome()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.tab_clients
        return main
    }

    private fun views(view: View?): List<View> = if (view == null) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View?): List<String> = views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.filter { it.isNotEmpty() }

    companion object {
        lateinit var server: StubServer
        lateinit var clientId: String
        var barbers = 0

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startServer()
        }
    }
}
