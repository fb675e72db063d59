/*
 * Drives the old app's screens in SigninActivity and HomeActivity. Data is set up through the api
 * helper and the server's add methods, then the test clicks through fragments and dialogs. Results
 * are checked both on screen and in server.store, which is always read under synchronized on the
 * store. State is shared through OldApp: barberId is read by book, the api paths and the store
 * queries. Activity controllers are collected in started, so tests can recreate the latest one and
 * tearDown can end them all with endAll. follow polls a condition on an activity and returns the
 * activity where it held, which is how the tests wait for asynchronous work.
 */
package com.privovik.squirecommander

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.AppRunner.link
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.settle
import com.privovik.commander.AppRunner.startServer
import com.privovik.squirecommander.OldApp.api
import com.privovik.squirecommander.OldApp.barberId
import com.privovik.squirecommander.OldApp.endAll
import com.privovik.squirecommander.OldApp.find
import com.privovik.squirecommander.OldApp.follow
import com.privovik.squirecommander.OldApp.rowShowing
import com.privovik.squirecommander.OldApp.server
import com.privovik.squirecommander.OldApp.signInPaid
import com.privovik.squirecommander.OldApp.started
import com.privovik.squirecommander.presentation.appointments.detail.view.AppointmentDetailFragment
import com.privovik.squirecommander.presentation.appointments.detail.view.SaleChargeFragment
import com.privovik.squirecommander.presentation.appointments.list.view.AppointmentsListFragment
import com.privovik.squirecommander.presentation.clients.view.ClientsListFragment
import com.privovik.squirecommander.presentation.customcharge.CustomChargeFragment
import com.privovik.squirecommander.presentation.home.view.HomeActivity
import com.privovik.squirecommander.presentation.pay.view.PayFragment
import com.privovik.squirecommander.presentation.payment.view.PaymentProcessingFragment
import com.privovik.squirecommander.presentation.signin.view.SigninActivity
import com.privovik.squirecommander.presentation.temppassword.view.TempPasswordFragment
import com.privovik.squirecommander.presentation.services.view.ChooseAServiceFragment
import com.privovik.squirecommander.presentation.time.view.TimeBlockFragment
import com.privovik.squirecommander.presentation.time.view.TimechooseFragment
import com.google.android.material.navigation.NavigationView
import com.stripe.android.view.CardMultilineWidget
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.TextStyle
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import toothpick.Toothpick

/**
 * The old app's appointment and payment jobs, against the backend stand-in: a temporary password
 * set from its link, an appointment's detail with a cash charge and tip, refund and cancel, a
 * charge's detail with its refund, booking with a promo and moving the booking, paying by card, a
 * custom charge in cash and by card and blocking time.
 */
@RunWith(RobolectricTestRunner::class)
class OldAppAppointmentsJobsTest {

    /**
     * Order matters: pending work settles, every started activity is ended, and only then are
     * logging and scopes cleared.
     */
    @After
    fun tearDown() {
        settle()
        // Ends every controller collected in started, so no activity from this test stays alive
        // into the next.
        endAll()
        Timber.uprootAll()
        Toothpick.reset()
    }

    @Test
    fun aTemporaryPasswordLinkSetsANewPasswordAndOpensHome() {
        val shop = server.addShop("Link Barbers")
        // A paid subscription keeps the gate from blocking once the new password is saved.
        server.setSubscription("brand_$shop", paid = true)
        // The barber is created with the temporaryPassword flag, and barberId is set so later
        // helpers refer to this barber.
        barberId = server.addBarber(shop, "lia@example.com", "temp12", "Lia", "Moss", temporaryPassword = true)
        // Asks for a reset so the server stores a reset token for this email.
        api("POST", "v1/user/password-reset", mapOf("email" to "lia@example.com"))
        // Takes the newest token key from the store, read under its lock.
        val link = synchronized(server.store) { server.store.resetTokens.keys.last() }
        // link turns the URL into the intent the app would start; the token sits in the path just
        // before "/temporary".
        val intent = link("https://app.barbershop.example/reset/$link/temporary")
        assertEquals(SigninActivity::class.java.name, intent.component?.className)
        // Added to started so endAll closes it and started.last() can reach it.
        started += Robolectric.buildActivity(SigninActivity::class.java, intent).setup()
        // follow returns the activity in which the temporary-password fragment is resumed.
        val signin = follow(started.last().get()) { it.resumed(TempPasswordFragment::class.java) != null }
        val form = signin.resumed(TempPasswordFragment::class.java)!!.requireView()
        form.findViewById<EditText>(R.id.new_pass_field).setText("newpass1")
        form.findViewById<EditText>(R.id.repeat_pass_field).setText("newpass1")
        form.findViewById<View>(R.id.save_btn).performClick()
        follow(signin) { it is HomeActivity }
        // The store's record for this user must now hold the new password, so the form reached the
        // server.
        assertEquals("newpass1", synchronized(server.store) { server.store.users.values.first { it["username"] == "lia@example.com" }["password"] })
    }

    @Test
    fun anAppointmentIsChargedInCashWithATipThenRefundedAndCancelled() {
        // signInPaid returns the home activity of a signed-in barber whose subscription is paid.
        val home = signInPaid("ada@example.com", "Ada")
        // The booked cut costs 2500, which the refund check below relies on.
        val id = book("Rex", "Hale")
        // Opens the appointments list through the navigation drawer's menu, as a tap on the item
        // would.
        home.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_appointments, 0)
        var row: View? = null
        // The row is captured inside the condition, so one polling loop both waits for the list
        // and finds the row.
        follow(home) { row = it.resumed(AppointmentsListFragment::class.java)?.view?.let { v -> rowShowing(v, "Rex") }; row != null }
        row!!.performClick()
        // The detail screen shows first and last name joined by a space.
        follow(home) { it.resumed(AppointmentDetailFragment::class.java)?.view?.findViewById<TextView>(R.id.customer_name)?.text.toString() == "Rex Hale" }

        // action waits until this button shows the label before clicking, because the labels
        // change with the appointment's state.
        action(home, R.id.action_2, "Charge")
        // Paying in cash leads to the tip sheet, shown as a dialog fragment tagged "tip".
        sheet(home, "charge").findViewById<View>(R.id.charge_cash).performClick()
        follow(home) { dialog(it, "tip") != null }
        // OK on an empty field sets no tip and leaves the tip sheet open.
        sheet(home, "tip").findViewById<View>(R.id.custom_btn).performClick()
        // Waits until the latest dialog is the custom-tip AlertDialog before pressing OK on the
        // still-empty field.
        follow(home) { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Opens the custom tip a second time, now to enter an amount.
        sheet(home, "tip").findViewById<View>(R.id.custom_btn).performClick()
        follow(home) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val input = ShadowDialog.getLatestDialog() as AlertDialog
        // Entered in dollars; the server stores it in cents, so 5 becomes the 500 asserted below.
        input.findViewById<EditText>(R.id.custom_tip)!!.setText("5")
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A saleId on the appointment shows the charge has reached the server.
        follow(home) { appointment(id)["saleId"] != null }
        assertEquals(500, (appointment(id)["tipAmount"] as Number).toInt())

        action(home, R.id.action_2, "Refund")
        // The refunded total must equal the cut's 2500 plus the 500 tip, that is 3000.
        follow(home) { synchronized(server.store) { server.store.refunded(server.store.sales[appointment(id)["saleId"]]!!) } == 2500 + 500 }

        // Cancel asks to confirm in an AlertDialog, whose positive button is pressed next.
        action(home, R.id.action_1, "Cancel")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the server to record status 1 on the appointment.
        follow(home) { appointment(id)["status"] == 1 }
    }

    @Test
    fun anAppointmentIsBookedWithAPromoAndThenMoved() {
        val home = signInPaid("fay@example.com", "Fay")
        // A 4000 service, so the 20 promo below gives numbers that are easy to check.
        api("POST", "v1/barber/$barberId/service", mapOf("name" to "Fade", "cost" to 4000, "duration" to 30))
        api("POST", "v1/barber/$barberId/customer", mapOf("firstName" to "Tom", "lastName" to "Vale", "phone" to "5550002222"))
        // With 20 applied to 4000, the discount is 800, shown as -$8.00, and the total is 3200,
        // shown as $32.00.
        server.addPromo("TWENTY", 20)
        shadowOf(home).clickMenuItem(R.id.nav_create_appt)
        var row: View? = null
        // booking names the activity where the client list showed; later steps of the flow use it
        // rather than home.
        val booking = follow(home) { row = it.resumed(ClientsListFragment::class.java)?.view?.let { v -> rowShowing(v, "Tom") }; row != null }
        row!!.performClick()
        follow(booking) { row = it.resumed(ChooseAServiceFragment::class.java)?.view?.let { v -> rowShowing(v, "Fade") }; row != null }
        row!!.performClick()
        val services = booking.resumed(ChooseAServiceFragment::class.java)!!.requireView()
        services.findViewById<View>(R.id.apply_promo_btn).performClick()
        val promo = ShadowDialog.getLatestDialog() as AlertDialog
        // The promo dialog's text field has no id to look up, so the first EditText in its window
        // is used.
        find(promo.window!!.decorView, EditText::class.java)!!.setText("TWENTY")
        promo.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The promo button's text turns into the code once the promo is accepted.
        follow(booking) { services.findViewById<TextView>(R.id.apply_promo_btn).text == "TWENTY" }
        assertEquals("-$8.00", services.findViewById<TextView>(R.id.promo_amount_text).text.toString())
        assertEquals("$32.00", services.findViewById<TextView>(R.id.cost_total).text.toString())
        services.findViewById<View>(R.id.choose_selected_btn).performClick()
        follow(booking) { it.resumed(TimechooseFragment::class.java) != null }
        // Picks the first free time of the first day that has one.
        pickTime(booking, booking.resumed(TimechooseFragment::class.java)!!.requireView(), 0)
        booking.resumed(TimechooseFragment::class.java)!!.requireView().findViewById<View>(R.id.complete_btn).performClick()
        var id: String? = null
        // There is only this barber's appointment, so the first one found for the barber is the
        // new booking.
        confirmed(booking) { id = synchronized(server.store) { server.store.appointments.values.firstOrNull { a -> a["barberId"] == barberId }?.get("id") as String? }; id != null }
        assertEquals("TWENTY", appointment(id!!)["promoCode"])
        // follow returns the activity showing the detail, and its view holds the discount and
        // total checked below.
        val detail = follow(booking) { it.resumed(AppointmentDetailFragment::class.java)?.view?.findViewById<TextView>(R.id.customer_name)?.text.toString() == "Tom Vale" }
            .resumed(AppointmentDetailFragment::class.java)!!.requireView()
        assertEquals("$8.00", detail.findViewById<TextView>(R.id.discounts).text.toString())
        assertEquals("$32.00", detail.findViewById<TextView>(R.id.total).text.toString())
        // Kept so the move can be detected as a change of dateTime.
        val booked = appointment(id!!)["dateTime"]
        // The label comes from string resources, so it matches in any locale.
        action(booking, R.id.action_1, booking.getString(R.string.done))

        follow(booking) { row = it.resumed(AppointmentsListFragment::class.java)?.view?.let { v -> rowShowing(v, "Tom") }; row != null }
        row!!.performClick()
        action(home, R.id.action_3, "Modify")
        // The service screen counts as ready once its choose button is enabled, that is when the
        // booking's service is preselected.
        val chosen = { a: Activity -> a.resumed(ChooseAServiceFragment::class.java)?.view?.findViewById<View>(R.id.choose_selected_btn)?.isEnabled == true }
        follow(home, chosen)
        // Turned and turned back, the flow opens its first screen again on top each time; back
        // twice shows the one first rebuilt, which still changes this booking.
        val update = follow(started.last().recreate().recreate().get(), chosen)
        // Idles after each back press so each fragment pop finishes before the next one.
        repeat(2) { update.onBackPressed(); shadowOf(Looper.getMainLooper()).idle() }
        follow(update, chosen)
        // Continues the move from the rebuilt service screen to the time screen.
        update.resumed(ChooseAServiceFragment::class.java)!!.requireView().findViewById<View>(R.id.choose_selected_btn).performClick()
        follow(update) { it.resumed(TimechooseFragment::class.java) != null }
        // Turned on the time screen, back once shows it rebuilt, and it still changes this booking.
        val time = follow(started.last().recreate().get()) { it.resumed(ChooseAServiceFragment::class.java) != null }
        time.onBackPressed()
        follow(time) { it.resumed(TimechooseFragment::class.java) != null }
        // Index 1 picks a different time than the first booking's index 0, so the dateTime must
        // change.
        pickTime(time, time.resumed(TimechooseFragment::class.java)!!.requireView(), 1)
        time.resumed(TimechooseFragment::class.java)!!.requireView().findViewById<View>(R.id.complete_btn).performClick()
        // Passes once the server's dateTime differs from the one first booked.
        confirmed(time) { appointment(id!!)["dateTime"] != booked }
    }

    /** Waits for [done], answering Yes when the app asks to confirm a time outside the working hours. */
    private fun confirmed(activity: Activity, done: () -> Boolean) {
        // Stops on whichever comes first: the job is done, or a confirmation dialog shows.
        follow(activity) { done() || (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // The dialog is answered only when the job is not done yet; if done already, nothing is
        // pressed.
        if (!done()) (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        follow(activity) { done() }
    }

    /** Chooses the [nth] free time of the first day that has free times. */
    private fun pickTime(activity: Activity, screen: View, nth: Int) {
        // Days and times are separate lists; choosing a day fills the times list.
        val days = screen.findViewById<RecyclerView>(R.id.days_list)
        val times = screen.findViewById<RecyclerView>(R.id.times_list)
        // Waits until the days list has items before looping over them.
        follow(activity) { (days.adapter?.itemCount ?: 0) > 0 }
        for (day in 0 until days.adapter!!.itemCount) {
            // Measured and laid out by hand each time, so view holders exist for
            // findViewHolderForAdapterPosition; the 10000 width lays many day cells out side by
            // side.
            days.measure(0, 0)
            days.layout(0, 0, 10000, 200)
            // A day with no laid-out holder is skipped without a click.
            days.findViewHolderForAdapterPosition(day)?.itemView?.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Stops at the first day with more than nth times; for example nth 1 needs at least
            // two. If no day has enough, the lookup below fails on !!.
            if ((times.adapter?.itemCount ?: 0) > nth) break
        }
        times.measure(0, 0)
        // A 4000 height lays out enough time rows for the chosen index to have a holder.
        times.layout(0, 0, 1000, 4000)
        times.findViewHolderForAdapterPosition(nth)!!.itemView.performClick()
        // Lets the click's work run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAppointmentIsPaidByCard() {
        // var because home is replaced by the rebuilt activity after the recreate.
        var home = signInPaid("eve@example.com", "Eve")
        val id = book("Sam", "Reed")
        home.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_appointments, 0)
        // Local so that it reads whichever activity home holds at each call.
        fun chargeByCard() {
            var row: View? = null
            follow(home) { row = it.resumed(AppointmentsListFragment::class.java)?.view?.let { v -> rowShowing(v, "Sam") }; row != null }
            row!!.performClick()
            action(home, R.id.action_2, "Charge")
            sheet(home, "charge").findViewById<View>(R.id.charge_card).performClick()
            follow(home) { dialog(it, "tip") != null }
        }
        chargeByCard()
        // Turned while the tip sheet shows: home opens again on the list, and the sheet, rebuilt
        // without its appointment, closes.
        home = started.last().recreate().get()
        // The rebuilt home must show the list again with no fragment tagged "tip" left.
        follow(home) { it.resumed(AppointmentsListFragment::class.java) != null && (it as FragmentActivity).supportFragmentManager.findFragmentByTag("tip") == null }
        chargeByCard()
        // No tip, so the card pays the cut alone.
        sheet(home, "tip").findViewById<View>(R.id.no_tip_btn).performClick()
        payByCard(home)
        // The sale must exist and reach the "succeeded" state on the server.
        follow(home) { appointment(id)["saleId"].let { sale -> sale != null && synchronized(server.store) { server.store.sales[sale]!!["state"] } == "succeeded" } }
        follow(home) { it.resumed(PayFragment::class.java) == null }
        // single() requires exactly one payment on the sale.
        val payment = synchronized(server.store) { (server.store.sales[appointment(id)["saleId"]]!!["payments"] as List<*>).single() as Map<*, *> }
        // The card info saved with the payment ends in the last four digits typed in payByCard.
        assertEquals(mapOf("brand" to "MasterCard", "last4" to "4444"), payment["cardInfo"])
    }

    @Test
    fun aChargeOpensFromTheListAndIsRefunded() {
        val home = signInPaid("bo@example.com", "Bo")
        // A 1200 cash charge created on the server, so it shows in the list without going through
        // the app.
        api("POST", "v1/barber/$barberId/charge/cash", mapOf("amount" to 1200, "description" to "Beard oil"))
        home.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_appointments, 0)
        var row: View? = null
        follow(home) { row = it.resumed(AppointmentsListFragment::class.java)?.view?.let { v -> rowShowing(v, "Beard oil") }; row != null }
        // The charge is listed once, not also as a sale.
        val list = home.resumed(AppointmentsListFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.list_appointments)
        // Counts visible rows showing the text; exactly one is expected.
        assertEquals(1, (0 until list.childCount).count { rowShowing(list.getChildAt(it), "Beard oil", list.getChildAt(it)) != null })
        row!!.performClick()
        fun status() = home.resumed(SaleChargeFragment::class.java)?.view?.findViewById<TextView>(R.id.status_text)?.text.toString()
        // Waits for both the Paid status and a visible refund button before reading the date.
        follow(home) { status() == "Paid" && it.resumed(SaleChargeFragment::class.java)!!.requireView().findViewById<View>(R.id.refund_btn).isVisible }
        val date = home.resumed(SaleChargeFragment::class.java)!!.requireView().findViewById<TextView>(R.id.date_text).text.toString()
        // The date text must contain the current UTC month's full name in the default locale; the
        // message shows the actual text on failure.
        assertTrue(date, date.contains(LocalDate.now(ZoneOffset.UTC).month.getDisplayName(TextStyle.FULL, Locale.getDefault())))
        home.resumed(SaleChargeFragment::class.java)!!.requireView().findViewById<View>(R.id.refund_btn).performClick()
        // Done once any sale of this barber has 1200 refunded, that is in full.
        follow(home) { synchronized(server.store) { server.store.sales.values.any { s -> s["barberId"] == barberId && server.store.refunded(s) == 1200 } } }
        // After the refund the status reads Refunded and the refund button is hidden.
        follow(home) { status() == "Refunded" && !it.resumed(SaleChargeFragment::class.java)!!.requireView().findViewById<View>(R.id.refund_btn).isVisible }
    }

    @Test
    fun aCustomChargeIsTakenInCash() {
        val home = signInPaid("cy@example.com", "Cy")
        // 15 dollars, which the server stores as 1500 cents.
        customCharge(home, "15")
        // Entering the amount leads to the charge sheet tagged "charge".
        follow(home) { dialog(it, "charge") != null }
        sheet(home, "charge").findViewById<View>(R.id.charge_cash).performClick()
        // Matches this barber's sale by its 1500 total.
        follow(home) { synchronized(server.store) { server.store.sales.values.any { s -> s["barberId"] == barberId && (s["total"] as? Number)?.toInt() == 1500 } } }
    }

    @Test
    fun aCustomChargeIsTakenByCard() {
        val home = signInPaid("flo@example.com", "Flo")
        // 19.99 dollars, which must be stored as 1999 cents.
        customCharge(home, "19.99")
        sheet(home, "charge").findViewById<View>(R.id.charge_card).performClick()
        payByCard(home)
        follow(home) { synchronized(server.store) { server.store.sales.values.any { s -> s["barberId"] == barberId && s["state"] == "succeeded" } } }
        // single() requires this barber to have exactly one sale.
        assertEquals(1999, synchronized(server.store) { (server.store.sales.values.single { s -> s["barberId"] == barberId }["total"] as Number).toInt() })
    }

    @Test
    fun aChosenTimeIsBlocked() {
        val home = signInPaid("di@example.com", "Di")
        shadowOf(home).clickMenuItem(R.id.nav_time_block)
        follow(home) { it.resumed(TimeBlockFragment::class.java) != null }
        val view = home.resumed(TimeBlockFragment::class.java)!!.requireView()
        // Counts this barber's days of kind "off" that are not whole days, that is blocked times.
        val blocked = { synchronized(server.store) { server.store.days.values.count { it["barberId"] == barberId && it["kind"] == "off" && it["wholeDay"] == false } } }
        pickTime(home, view, 0)
        view.findViewById<View>(R.id.block_selected_btn).performClick()
        // One blocked time is stored, and the block screen has closed.
        follow(home) { blocked() == 1 && it.resumed(TimeBlockFragment::class.java) == null }
        // A time booked while the screen is open: blocking it asks first, as it is booked.
        shadowOf(home).clickMenuItem(R.id.nav_time_block)
        // At least two days must be listed, since the second day is used below.
        follow(home) { (it.resumed(TimeBlockFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.days_list)?.adapter?.itemCount ?: 0) > 1 }
        // book puts the appointment tomorrow at 10:00 UTC; the test then picks day position 1 and
        // the 10:00 row.
        book("Al", "Reed")
        val again = home.resumed(TimeBlockFragment::class.java)!!.requireView()
        val days = again.findViewById<RecyclerView>(R.id.days_list)
        days.scrollToPosition(1)
        days.measure(0, 0)
        // Laid out by hand so the holder at position 1 exists after the scroll.
        days.layout(0, 0, 10000, 200)
        days.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val times = again.findViewById<RecyclerView>(R.id.times_list)
        times.measure(0, 0)
        times.layout(0, 0, 1000, 4000)
        // Finds the time row by its text rather than by its position.
        rowShowing(times, "10:00")!!.performClick()
        again.findViewById<View>(R.id.block_selected_btn).performClick()
        follow(home) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // The dialog's message must start with the booked-time warning.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.startsWith("There's an appointment booked"))
        // Answers yes to the warning; the second blocked time brings the count to 2.
        confirmed(home) { blocked() == 2 }
    }

    @Test
    fun theFirstWholeDayHeaderUnblocksItsOwnDay() {
        val home = signInPaid("uma@example.com", "Uma")
        // Two days off, two and four days ahead in UTC; only the first is to be unblocked.
        val first = server.addDayOff(barberId, LocalDate.now(ZoneOffset.UTC).plusDays(2))
        val second = server.addDayOff(barberId, LocalDate.now(ZoneOffset.UTC).plusDays(4))
        server.barberUpdated(barberId)
        val list = home.findViewById<RecyclerView>(R.id.list_appointments)
        // Waits for exactly the two day-off items in the list.
        follow(home) { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(0, 0)
        // Laid out by hand so the first child has a top to aim the tap at.
        list.layout(0, 0, 1000, 2000)
        // The first day's header is drawn in the gap above its row.
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same time and point, x 10 and y halfway between the list's top
        // and the first row's top; each event is recycled once dispatched.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            MotionEvent.obtain(time, time, it, 10f, list.getChildAt(0).top / 2f, 0).let { e -> list.dispatchTouchEvent(e); e.recycle() }
        }
        // Answers the confirmation, then waits for the first day off to leave the store.
        confirmed(home) { synchronized(server.store) { first !in server.store.days } }
        // The second day off remains, so the tap unblocked only its own day.
        assertTrue(synchronized(server.store) { second in server.store.days })
    }

    // ---- helpers --------------------------------------------------------------------------

    /** Books a 30-minute cut for a new client tomorrow at 10:00 UTC; returns the appointment id. */
    private fun book(firstName: String, lastName: String): String {
        // Each call adds another service of 2500 for 30 minutes; its id goes into the appointment.
        val service = api("POST", "v1/barber/$barberId/service", mapOf("name" to "Cut", "cost" to 2500, "duration" to 30))
        // forceSave is sent with the booking; the returned id is read from the response map.
        return api("POST", "v1/appointment", mapOf("barberId" to barberId, "customer" to mapOf("firstName" to firstName,
            "lastName" to lastName, "phone" to "5550001111"), "appointment_service" to listOf(mapOf("serviceId" to service["id"])),
            "dateTime" to LocalDate.now(ZoneOffset.UTC).plusDays(1).atTime(10, 0).toInstant(ZoneOffset.UTC).toString(),
            "forceSave" to true))["id"] as String
    }

    /**
     * Copies the record under the lock, so callers read a snapshot that later server writes do not
     * change; !! fails on an unknown id.
     */
    private fun appointment(id: String) = synchronized(server.store) { HashMap(server.store.appointments[id]!!) }

    /** Presses the appointment detail's action button once it shows [label]. */
    private fun action(home: Activity, id: Int, label: String) {
        // Waits for the button to be visible and show the label, since the same id carries
        // different labels as the state changes.
        follow(home) { it.resumed(AppointmentDetailFragment::class.java)?.view?.findViewById<TextView>(id)?.let { b -> b.isVisible && b.text == label } == true }
        home.resumed(AppointmentDetailFragment::class.java)!!.requireView().findViewById<View>(id).performClick()
        // Runs the click's queued main-thread work before returning.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens Payments, starts a custom charge and enters [amount]. */
    private fun customCharge(home: Activity, amount: String) {
        home.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_payments, 0)
        follow(home) { it.resumed(PaymentProcessingFragment::class.java) != null }
        home.resumed(PaymentProcessingFragment::class.java)!!.requireView().findViewById<View>(R.id.button_charge).performClick()
        follow(home) { it.resumed(CustomChargeFragment::class.java) != null }
        home.resumed(CustomChargeFragment::class.java)!!.requireView().findViewById<EditText>(R.id.charge_amount).setText(amount)
        // Confirms the amount through the toolbar menu item.
        shadowOf(home).clickMenuItem(R.id.charge)
    }

    /** Fills the card form once it shows and processes the payment. */
    private fun payByCard(home: Activity) {
        // The card widget shows up only once the pay fragment's view is built.
        follow(home) { it.resumed(PayFragment::class.java)?.view?.findViewById<View>(R.id.card_input) != null }
        val card = home.resumed(PayFragment::class.java)!!.requireView().findViewById<CardMultilineWidget>(R.id.card_input)
        card.setCardNumber("5555555555554444")
        // An expiry far ahead, so the card is not treated as expired.
        card.setExpiryDate(12, 2040)
        card.setCvcCode("123")
        // Submits through the toolbar item, not a button in the view.
        shadowOf(home).clickMenuItem(R.id.process_payment)
    }

    /**
     * Only a resumed DialogFragment with the tag counts; a hidden, closing or missing one gives
     * null.
     */
    private fun dialog(activity: Activity, tag: String) =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.takeIf { it.isResumed }

    private fun sheet(activity: Activity, tag: String): View {
        // Waits until the dialog fragment is resumed and has its view, then returns that view.
        follow(activity) { dialog(it, tag)?.view != null }
        return dialog(activity, tag)!!.requireView()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Assigns OldApp.server once for the class; each test signs in its own barber.
            server = startServer()
        }
    }
}
