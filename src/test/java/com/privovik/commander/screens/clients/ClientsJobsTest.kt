/*
 * Exercises the clients tab through the real UI under Robolectric, against one stub server started
 * for the whole class. Each test signs in a fresh barber and seeds clients, appointments or a
 * phone contact. It then taps views found by their shown text and waits with follow() until the
 * expected screen or text appears. The helpers at the bottom idle the main looper, scroll lists
 * until a text shows, fire toolbar menu items and wait for outgoing intents. Outcomes are checked
 * on screen and in the server's store, read while holding the store's monitor.
 */
package com.privovik.commander.screens.clients

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import com.privovik.commander.AppRunner.settle
import org.robolectric.shadows.ShadowContentResolver
import com.privovik.commander.screens.clients.home.ClientsHomeFragment
import com.privovik.commander.screens.clients.new_client.NewClientFragment
import com.privovik.squireui.buttons.PrimaryButton
import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.widget.EditText
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.pending
import com.privovik.commander.screens.clients.client_flow.appointments.ClientAppointmentsFragment
import com.privovik.commander.screens.clients.client_flow.card_details.ClientCardDetails
import com.privovik.commander.screens.clients.client_flow.card_details.ClientCardDetailsFragment
import com.privovik.commander.screens.clients.client_flow.new_card.ClientNewCardFragment
import com.privovik.commander.screens.clients.client_flow.notifications.ClientNotificationsFragment
import com.stripe.android.view.CardInputWidget
import java.time.Instant
import com.privovik.commander.screens.clients.client_flow.delete.ClientDeleteFragment
import com.privovik.commander.screens.clients.client_flow.details.ClientDetailsFragment
import com.privovik.commander.screens.clients.client_flow.edit.ClientEditFragment
import com.privovik.commander.screens.clients.client_flow.notes.ClientNotesFragment
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privovik.commander.AppRunner.follow
import com.privovik.commander.AppRunner.openHome
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.signInPaidBarber
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.AppRunner.texts
import com.privovik.commander.AppRunner.views
import com.privovik.commander.R
import com.privovik.commander.screens.charges.ChargesFlowFragment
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

/** The clients tab and a client's screens, from a signed-in barber with a paid subscription. */
@RunWith(RobolectricTestRunner::class)
class ClientsJobsTest {

    /**
     * After each test, the global Timber trees and Toothpick scopes are cleared so the next test's
     * app starts afresh. settle() is called first.
     */
    @After
    fun tearDown() {
        settle()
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
        // Names sort as text, so Baker10 and Baker11 come straight after Baker1, ahead of Baker2.
        // The list opens with the letter header A.
        assertEquals(listOf("A", "Adam Baker1", "Adam Baker10", "Adam Baker11"), texts(list).take(4))
        val letters = screen.findViewById<FastScrollerView>(R.id.alphabet)
        // One letter per first-name initial present: A for Adam and Amy, B for Bella, Z for Zoe.
        assertEquals(listOf("A", "B", "Z"), texts(letters))
        assertFalse(texts(list).contains("Zoe Hart"))
        val z = letters.getChildAt(2)
        // A single down event at x = 1 and at the vertical middle of the Z letter is what makes
        // the scroller jump to the Z section.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, (z.top + z.bottom) / 2f, 0))
        follow(main) { texts(list).contains("Zoe Hart") }
        // After the jump, the list's first rows are gone from view.
        assertFalse(texts(list).contains("Adam Baker1"))
    }

    @Test
    fun clientDetailsShowTheContactsAndOpenTheDialer() {
        // Both texts must be shown; their order isn't checked.
        val (main, details) = openClient()
        val shown = texts(details.view)
        assertTrue(shown.containsAll(listOf("Amy Cole", "Appointment history")))
        click(details.view, "Call")
        // Call hands off to the dialer with the client's phone in a tel: uri, spaces and dashes
        // kept as stored.
        val dial = started()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+1 202-555-0143", dial.dataString)
        click(details.view, "Message")
        // Message opens an sms: uri with the same number.
        assertEquals("sms:+1 202-555-0143", started().dataString)
        // The contacts stand below the actions, further down the list.
        follow(main) { bottomTexts(details.view).contains("+1 202-555-0143") }
    }

    @Test
    fun editedClientIsSavedAndAnEmptyNameIsRefused() {
        val (main, details) = openClient()
        val edit = openEdit(main, details)
        // Both name fields are found by their current values and cleared before saving.
        input(edit.view, "Amy").setText("")
        input(edit.view, "Cole").setText("")
        click(edit.view, "Save")
        // The save is refused: the error shows and the store still holds the old first name.
        follow(main) { texts(edit.view).contains("First name is required") }
        assertEquals("Amy", synchronized(server.store) { server.store.customers[clientId]!!["firstName"] })
        // With both fields now empty, input() takes the first empty EditText in view order. The
        // check below expects that field to be the first name.
        input(edit.view, "").setText("Amelia")
        click(edit.view, "Save")
        // A good save goes back to the details screen, which must show the new name.
        follow(main) { it.resumed(ClientDetailsFragment::class.java) != null && texts(details.view).contains("Amelia") }
        assertEquals("Amelia", synchronized(server.store) { server.store.customers[clientId]!!["firstName"] })
    }

    @Test
    fun clientNotesAreSaved() {
        val (main, details) = openClient()
        click(details.view, "Add client notes")
        val notes = follow(main) { it.resumed(ClientNotesFragment::class.java) != null }.resumed(ClientNotesFragment::class.java)!!
        // Notes are typed into the notes screen's only EditText.
        views(notes.view).filterIsInstance<EditText>().single().setText("Likes a short fade")
        click(notes.view, "Save")
        // The note must show on the details screen as well as in the store.
        follow(main) { it.resumed(ClientDetailsFragment::class.java) != null && texts(details.view).contains("Likes a short fade") }
        assertEquals("Likes a short fade", synchronized(server.store) { server.store.customers[clientId]!!["notes"] })
    }

    @Test
    fun deletedClientLeavesTheBackendAndTheList() {
        val (main, details) = openClient()
        // Item 1 of the details toolbar opens the delete confirmation, which is answered in its
        // dialog.
        menu(details, 1)
        follow(main) { it.resumed(ClientDeleteFragment::class.java) != null }
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Yes")
        // The list must be back without the client, and the store must have dropped the customer.
        follow(main) { it.resumed(ClientsListFragment::class.java) != null && !texts(it.resumed(ClientsListFragment::class.java)!!.view).contains("Amy Cole") }
        assertFalse(synchronized(server.store) { server.store.customers.containsKey(clientId) })
    }

    @Test
    fun appointmentHistoryShowsUpcomingAndPastVisits() {
        val now = Instant.now()
        val (main, details) = openClient { barber, client ->
            server.addAppointment(barber, now.plus(Duration.ofDays(3)), clientId = client, service = "Haircut")
            // Seeds one appointment three days ahead and one twenty days back, before the clients
            // tab loads.
            server.addAppointment(barber, now.minus(Duration.ofDays(20)), clientId = client, service = "Beard trim")
        }
        click(details.view, "Appointment history")
        // Waits for the past visit, which lies in the lower section of the history.
        val history = follow(main) { texts(it.resumed(ClientAppointmentsFragment::class.java)?.view).contains("Beard trim") }
            .resumed(ClientAppointmentsFragment::class.java)!!
        val shown = texts(history.view)
        // The three checks hold the order: Upcoming header, Haircut, Past header, Beard trim.
        assertTrue(shown.indexOf("Upcoming appointments") < shown.indexOf("Haircut"))
        assertTrue(shown.indexOf("Haircut") < shown.indexOf("Past appointments"))
        assertTrue(shown.indexOf("Past appointments") < shown.indexOf("Beard trim"))
    }

    @Test
    fun clientWithAnUpcomingAppointmentIsChargedFromTheDetails() {
        // An appointment a day ahead gives the details a charge action labelled with the client's
        // first name. Tapping it must open the charges flow.
        val (main, details) = openClient { barber, client -> server.addAppointment(barber, Instant.now().plus(Duration.ofDays(1)), clientId = client) }
        click(details.view, "Charging Amy")
        follow(main) { it.resumed(ChargesFlowFragment::class.java) != null }
    }

    @Test
    fun notificationPreferencesAreSaved() {
        val (main, details) = openClient()
        val edit = openEdit(main, details)
        // Notification settings are reached from the edit screen, not from the details.
        click(edit.view, "Manage notifications")
        val screen = follow(main) { it.resumed(ClientNotificationsFragment::class.java) != null }.resumed(ClientNotificationsFragment::class.java)!!
        // Waits until the email view is shown before clicking it.
        follow(main) { views(screen.view).any { it.id == R.id.email_view && it.isShown } }
        views(screen.view).first { it.id == R.id.email_view }.performClick()
        click(screen.view, "Save")
        // Saving goes back to the edit screen.
        follow(main) { it.resumed(ClientEditFragment::class.java) != null }
        val notifications = synchronized(server.store) { server.store.customers[clientId]!!["notifications"] as Map<*, *> }
        // The saved preferences form a map of maps, each inner map holding an email flag. Exactly
        // two of them must have it set to true.
        assertEquals(2, notifications.values.count { (it as Map<*, *>)["email"] == true })
    }

    @Test
    fun paymentCardsAreAddedMadeDefaultAndDeleted() {
        val (main, details) = openClient()
        val edit = openEdit(main, details)
        // Maps each of this client's cards, by its last four digits, to its default flag, read
        // while holding the store's monitor.
        fun cards() = synchronized(server.store) { server.store.cards.values.filter { it["customerId"] == clientId }.associate { (it["details"] as Map<*, *>)["last4"] to it["isDefault"] } }
        fun addCard(number: String, add: String) {
            click(edit.view, add)
            val screen = follow(main) { it.resumed(ClientNewCardFragment::class.java) != null }.resumed(ClientNewCardFragment::class.java)!!
            // A number, an expiry of December 2034 and a CVC are filled in, so the widget holds a
            // complete card.
            views(screen.view).filterIsInstance<CardInputWidget>().single().apply { setCardNumber(number); setExpiryDate(12, 2034); setCvcCode("123") }
            click(screen.view, "Save")
            // The wait scrolls the edit screen's lists to the bottom until a row ends in the
            // card's last four digits.
            follow(main) { it.resumed(ClientEditFragment::class.java) != null && bottomTexts(edit.view).any { text -> text.endsWith(number.takeLast(4)) } }
        }
        addCard("4242424242424242", "Add a card")
        addCard("5555555555554444", "Add another card")
        // The first card added becomes the default; the second does not.
        assertEquals(mapOf("4242" to true, "4444" to false), cards())
        // Taps the card row ending in last4, then returns the card details screen once it has
        // resumed.
        fun openCard(last4: String) = click(edit.view, bottomTexts(edit.view).first { it.endsWith(last4) }).let {
            follow(main) { it.resumed(ClientCardDetailsFragment::class.java) != null }.resumed(ClientCardDetailsFragment::class.java)!!
        }
        val second = openCard("4444")
        click(second.view, "Use as default card")
        // Making 4444 the default must clear the flag on 4242.
        follow(main) { cards() == mapOf("4242" to false, "4444" to true) }
        second.dispatch(ClientCardDetails.Msg.OnBackClicked)
        follow(main) { it.resumed(ClientEditFragment::class.java) != null }
        val first = openCard("4242")
        // The card details toolbar fills its menu after opening, so the test waits for an item
        // before tapping index 0, the delete action.
        follow(main) { views(first.view).filterIsInstance<Toolbar>().any { it.menu.size() > 0 } }
        menu(first, 0)
        follow(main) { ShadowDialog.getLatestDialog()?.isShowing == true }
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Yes")
        follow(main) { it.resumed(ClientEditFragment::class.java) != null && bottomTexts(edit.view).none { text -> text.endsWith("4242") } }
        // Only the second card is left, and it keeps its default flag.
        assertEquals(mapOf("4444" to true), cards())
    }

    @Test
    fun newClientIsCreatedAndListed() {
        val barber = signIn()
        val main = openClients()
        // The home fragment is taken once its list has resumed, so the add button is in place.
        val home = follow(main) { it.resumed(ClientsListFragment::class.java) != null }.resumed(ClientsHomeFragment::class.java)!!
        home.requireView().findViewById<View>(R.id.fab).performClick()
        // The add button opens a choice between a new client and an import.
        home.requireView().findViewById<View>(R.id.newClientBtn).performClick()
        val form = follow(main) { it.resumed(NewClientFragment::class.java) != null }.resumed(NewClientFragment::class.java)!!
        follow(main) { views(form.view).filterIsInstance<EditText>().size >= 2 }
        // The form's first two EditTexts are taken as the first and last name.
        views(form.view).filterIsInstance<EditText>().let { it[0].setText("Nina"); it[1].setText("Park") }
        // A tap lands on the bottom "New client" button inside its wrapper, which holds the click listener.
        fun button() = views(form.view).filterIsInstance<PrimaryButton>().firstOrNull { it.isShown }
        follow(main) { button() != null }
        button()!!.button.performClick()
        // The list must show the new client once the server has answered.
        follow(main) { texts(it.resumed(ClientsListFragment::class.java)?.view).contains("Nina Park") }
        // The store must hold a customer with these names under this barber.
        assertTrue(synchronized(server.store) { server.store.customers.values.any { it["barberId"] == barber && it["firstName"] == "Nina" && it["lastName"] == "Park" } })
    }

    @Test
    fun contactPickedFromThePhoneBecomesANewClient() {
        val barber = signIn()
        // The fake provider takes the contacts authority and the permission is granted up front,
        // so the import button goes straight to the contact picker.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, PhoneContacts)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val main = openClients()
        val home = follow(main) { it.resumed(ClientsListFragment::class.java) != null }.resumed(ClientsHomeFragment::class.java)!!
        home.requireView().findViewById<View>(R.id.fab).performClick()
        home.requireView().findViewById<View>(R.id.importClientBtn).performClick()
        val picker = started()
        assertEquals(Intent.ACTION_PICK, picker.action)
        // The picker's result is fed back as if contact 7 had been chosen, the uri PhoneContacts
        // answers for.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(PhoneContacts.contact))
        val form = follow(main) { it.resumed(NewClientFragment::class.java) != null }.resumed(NewClientFragment::class.java)!!
        fun button() = views(form.view).filterIsInstance<PrimaryButton>().firstOrNull { it.isShown }
        // Waits until the form is prefilled from the contact, which shows the provider was read.
        follow(main) { button() != null && views(form.view).filterIsInstance<EditText>().any { it.text.toString() == "Maria" } }
        button()!!.button.performClick()
        // The form closes once the server has answered.
        follow(main) { it.resumed(NewClientFragment::class.java) == null }
        // The barber is fresh, so this barber has exactly one customer, the imported one.
        val imported = synchronized(server.store) { server.store.customers.values.single { it["barberId"] == barber } }
        // Every field must come through. The phone is expected as +12025550177 from the contact's
        // +1 202-555-0177.
        assertEquals(listOf("Maria", "Lopez", "+12025550177", "maria@example.com", "1990-04-12"),
            listOf("firstName", "lastName", "phone", "email", "birthDate").map { imported[it].toString() })
    }

    /** The phone's contacts provider: one contact whose data rows (name, mobile, email, birthday) share its data1-3 columns by MIME type. */
    object PhoneContacts : ContentProvider() {
        /**
         * Only this contact's entity directory is answered by query().
         */
        val contact: Uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")
        /**
         * Built on first use as an in-memory SQLite database, since create(null) keeps no file.
         */
        private val data by lazy {
            SQLiteDatabase.create(null).apply {
                execSQL("create table data (mimetype, data1, data2, data3)")
                listOf(arrayOf("vnd.android.cursor.item/name", "Maria Lopez", "Maria", "Lopez"), arrayOf("vnd.android.cursor.item/phone_v2", "+1 202-555-0177", 2, null),
                    arrayOf("vnd.android.cursor.item/email_v2", "maria@example.com", 1, null), arrayOf("vnd.android.cursor.item/contact_event", "1990-04-12", 3, null))
                    .forEach { execSQL("insert into data values (?, ?, ?, ?)", it) }
            }
        }
        override fun onCreate() = true
        /**
         * Gives null for any other uri. The projection must be non-null and name only the table's
         * four columns, since SQLite rejects any other name. Selection, arguments and order are
         * ignored, so every row comes back.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor? =
            if (uri != Uri.withAppendedPath(contact, ContactsContract.Contacts.Entity.CONTENT_DIRECTORY)) null
            else data.rawQuery("select ${projection!!.joinToString()} from data", null)
        /**
         * The remaining operations do nothing: no type, no insert, nothing deleted or updated.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private fun openEdit(main: Activity, details: Fragment): ClientEditFragment {
        // Item 0 of the details toolbar opens the edit screen; the screen is returned once it has
        // resumed.
        menu(details, 0)
        return follow(main) { it.resumed(ClientEditFragment::class.java) != null }.resumed(ClientEditFragment::class.java)!!
    }

    /** Signs in a new barber of a new shop (one profile a user, so no barber choice comes up). */
    private fun signIn(): String = signInPaidBarber(server, "barber${++barbers}@example.com")

    /** Opens the details of a client with a phone and an email from the clients tab. */
    private fun openClient(seed: (barber: String, client: String) -> Unit = { _, _ -> }): Pair<Activity, ClientDetailsFragment> {
        val barber = signIn()
        // The id is kept in the companion for the store checks in the tests.
        clientId = server.addClient(barber, "Amy", "Cole", "+1 202-555-0143", "amy@example.com")
        // seed runs after the client exists and before the list opens, so anything it adds is
        // there when the screens load.
        seed(barber, clientId)
        // A second client means the list holds more than one row.
        server.addClient(barber, "Bella", "Stone")
        val main = openClients()
        follow(main) { texts(it.resumed(ClientsListFragment::class.java)?.view).contains("Amy Cole") }
        click(main.resumed(ClientsListFragment::class.java)!!.view, "Amy Cole")
        // The details count as loaded once their appointment-history action shows.
        follow(main) { texts(it.resumed(ClientDetailsFragment::class.java)?.view).contains("Appointment history") }
        return main to main.resumed(ClientDetailsFragment::class.java)!!
    }

    /** Taps the toolbar menu item at [index] of a collapsing-toolbar screen. */
    private fun menu(fragment: Fragment, index: Int) {
        // Picks the first Toolbar whose menu has an item at index. performItemAction with flag 0
        // then runs that item as a tap would.
        val toolbar = views(fragment.view).filterIsInstance<Toolbar>().first { it.menu.size() > index }
        (toolbar.menu as MenuBuilder).performItemAction(toolbar.menu.getItem(index), 0)
    }

    /**
     * Finds a field by what it holds right now, so callers must match its current text. first()
     * fails when no field does.
     */
    private fun input(root: View?, text: String): EditText = views(root).filterIsInstance<EditText>().first { it.text.toString() == text }

    /** Runs the main looper a little while the background work goes on. */
    private fun idle() {
        // Advances the paused main looper's clock by 50 ms and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The real 20 ms sleep gives background threads time to answer.
        Thread.sleep(20)
    }

    /** The next activity the app started (the dialer, the messages app), once the main looper has run. */
    private fun started(): Intent {
        // Idles only while pending() reports nothing, for up to 100 rounds, which is at most about
        // 2 seconds of sleep.
        repeat(100) { if (pending() == null) idle() }
        return shadowOf(app).nextStartedActivity
    }

    /** Taps the shown view with [text], once the main looper has brought it on screen. */
    private fun click(root: View?, text: String) {
        fun find() = views(root).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == text }
        // Each of the 100 rounds first lets the looper run. If the text still isn't shown, it then
        // scrolls every list down 200 px. The scrolls add up and only go downward.
        repeat(100) {
            if (find() == null) idle()
            if (find() == null) views(root).filterIsInstance<RecyclerView>().forEach { list -> list.scrollBy(0, 200) }
        }
        // Fails with the list of texts that were shown.
        val view = find() ?: error("no $text in ${texts(root)}")
        // The text view itself may not take clicks, so the nearest clickable view from it upward
        // is clicked.
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    private fun openClients(): Activity {
        val main = openHome()
        // Taps put a phone in touch mode, where tapping a row doesn't hand focus to the date field that opens a picker.
        val root = main.window.decorView.parent
        // decorView's parent is the view root. Its hidden ensureTouchMode method is reached
        // through reflection and called with true.
        root.javaClass.getDeclaredMethod("ensureTouchMode", Boolean::class.java).apply { isAccessible = true }.invoke(root, true)
        // Setting selectedItemId switches to the clients tab as a tap on its item would.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.tab_clients
        return main
    }

    /** The texts shown once the lists under [view] are scrolled to their ends. */
    private fun bottomTexts(view: View?): List<String> {
        // A 10,000 px scroll takes each list to its end, since RecyclerView scrolls no further
        // than its content. The texts are read at once, with no idling.
        views(view).filterIsInstance<RecyclerView>().forEach { it.scrollBy(0, 10_000) }
        return texts(view)
    }

    companion object {
        lateinit var server: StubServer
        /**
         * Set by openClient for the store checks of the current test.
         */
        lateinit var clientId: String
        /**
         * Counts sign-ins, so each test's barber gets a new address and its own clients on the
         * shared server.
         */
        var barbers = 0

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startServer()
        }
    }
}
