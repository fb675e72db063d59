package com.privovik.commander.screens.booking_flow

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.follow
import com.privovik.commander.AppRunner.openHome
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.signInPaidBarber
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.R
import com.privovik.commander.screens.booking_flow.creating.CreateAppointment
import com.privovik.commander.screens.booking_flow.creating.CreateAppointmentFragment
import com.privovik.commander.screens.booking_flow.select_client.list.BookingClientsListFragment
import com.privovik.commander.screens.booking_flow.services.SelectService
import com.privovik.commander.screens.booking_flow.services.SelectServiceFragment
import com.privovik.commander.screens.home.calendar.buttons.CalendarHomeButtonsFragment
import com.privovik.commander.screens.home.calendar.calendar.Calendar
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.squireui.buttons.SquareButton
import com.privovik.stubs.server.StubServer
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber
import toothpick.Toothpick

/** The booking screens (jobs 34-40) as the calendar opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BookingJobsTest {

    @After
    fun tearDown() {
        Timber.uprootAll()
        Toothpick.reset()
    }

    /** Next Tuesday: a working day (9:00-18:00, shop time UTC) that is always in the future. */
    private val day: LocalDate = LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.next(DayOfWeek.TUESDAY))

    private fun at(hour: Int, minute: Int = 0): Instant = day.atTime(hour, minute).toInstant(ZoneOffset.UTC)

    private fun stored(barber: String) = synchronized(server.store) {
        server.store.appointments.values.filter { it["barberId"] == barber }.sortedBy { it["dateTime"] as Instant }
    }

    @Test
    fun bookingFromTheCalendarStoresTheAppointment() {
        val barber = signInPaidBarber(server, "ann@example.com")
        val client = server.addClient(barber, "Bob", "Stone")
        val cut = server.addService(barber, "Haircut", 30, 3000)
        val main = openHome()
        val create = newBooking(main)
        create.click("Choose a client")
        pickClient(main, "Bob Stone")
        main.screen(CreateAppointmentFragment::class.java).click("Select a service")
        main.screen(SelectServiceFragment::class.java).click("Haircut")
        main.screen(SelectServiceFragment::class.java).dispatch(SelectService.Msg.OnNoThanksClicked)
        pickTimeAndSave(main, "9:00 AM")

        val appointment = stored(barber).single()
        assertEquals(client, appointment["customerId"])
        assertEquals(at(9), appointment["dateTime"])
        assertEquals(listOf(cut), appointment["services"].serviceIds())
        assertEquals(false, appointment["isRecurring"])
    }

    @Test
    fun aTimeOutsideTheWorkingHoursIsBookedOnlyOnceConfirmed() {
        val barber = signInPaidBarber(server, "cal@example.com")
        server.addClient(barber, "Bob", "Stone")
        server.addService(barber, "Haircut", 30, 3000)
        val main = openHome()
        newBooking(main).click("Choose a client")
        pickClient(main, "Bob Stone")
        main.screen(CreateAppointmentFragment::class.java).click("Select a service")
        main.screen(SelectServiceFragment::class.java).click("Haircut")
        main.screen(SelectServiceFragment::class.java).dispatch(SelectService.Msg.OnNoThanksClicked)
        val create = main.screen(CreateAppointmentFragment::class.java)
        create.dispatch(CreateAppointment.Msg.OnDateClicked(day))
        create.click("See more: 58")
        create.click("7:00 AM")
        create.click("Save new appointment")
        follow(main) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(stored(barber).isEmpty())

        ShadowDialog.getLatestDialog().window!!.decorView.click("Yes")
        follow(main) { it.resumed(CreateAppointmentFragment::class.java) == null }
        assertEquals(at(7), stored(barber).single()["dateTime"])
    }

    @Test
    fun withoutAClientTheBookingCannotBeSaved() {
        val barber = signInPaidBarber(server, "dan@example.com")
        server.addService(barber, "Haircut", 30, 3000)
        val main = openHome()
        newBooking(main).click("Select a service")
        main.screen(SelectServiceFragment::class.java).click("Haircut")
        main.screen(SelectServiceFragment::class.java).dispatch(SelectService.Msg.OnNoThanksClicked)
        val create = main.screen(CreateAppointmentFragment::class.java)
        create.dispatch(CreateAppointment.Msg.OnDateClicked(day))
        create.click("9:00 AM")
        val save = create.requireActivity().window.decorView.views().first { it.parent is PrimaryButton }
        assertFalse(save.isEnabled)
        save.performClick()
        idle()
        assertTrue(stored(barber).isEmpty())
    }

    @Test
    fun twoServicesAreBookedWithTheirSummedDuration() {
        val barber = signInPaidBarber(server, "fay@example.com")
        server.addClient(barber, "Bob", "Stone")
        val cut = server.addService(barber, "Haircut", 30, 3000)
        val beard = server.addService(barber, "Beard trim", 15, 1500)
        val main = openHome()
        newBooking(main).click("Choose a client")
        pickClient(main, "Bob Stone")
        main.screen(CreateAppointmentFragment::class.java).click("Select a service")
        main.screen(SelectServiceFragment::class.java).click("Haircut")
        main.screen(SelectServiceFragment::class.java).click("Beard trim")
        main.screen(SelectServiceFragment::class.java).requireView().findViewById<View>(R.id.confirm_button).views()
            .first { it.hasOnClickListeners() }.performClick()
        pickTimeAndSave(main, "9:00 AM")

        val appointment = stored(barber).single()
        assertEquals(listOf(cut, beard), appointment["services"].serviceIds())
        assertEquals(45, appointment["duration"])
    }

    private fun newBooking(main: Activity): CreateAppointmentFragment {
        main.resumed(CalendarHomeButtonsFragment::class.java)!!.requireView().findViewById<View>(R.id.addAppointment).performClick()
        return main.screen(CreateAppointmentFragment::class.java)
    }

    private fun pickClient(main: Activity, name: String) {
        val list = main.screen(BookingClientsListFragment::class.java)
        list.click(name)
        list.requireView().views().first { it.parent is SquareButton }.performClick()
    }

    private fun pickTimeAndSave(main: Activity, time: String) {
        val create = main.screen(CreateAppointmentFragment::class.java)
        create.dispatch(CreateAppointment.Msg.OnDateClicked(day))
        create.click(time)
        create.click("Save new appointment")
        follow(main) { it.resumed(CreateAppointmentFragment::class.java) == null }
    }

    @Suppress("UNCHECKED_CAST")
    private fun Any?.serviceIds() = (this as List<Map<String, Any?>>).map { it["serviceId"] }

    private fun <T : Fragment> Activity.screen(type: Class<T>): T = follow(this) { it.resumed(type) != null }.resumed(type)!!

    /** Bounded: an endless animation (a spinner) keeps posting frames, so the looper never idles. */
    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    private fun Fragment.click(text: String) {
        idle()
        follow(requireActivity()) { requireView().views().any { (it as? TextView)?.text?.toString() == text } }
        requireView().click(text)
    }

    private fun View.click(text: String) {
        val view = views().first { (it as? TextView)?.text?.toString() == text }
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
    }

    private fun View.views(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).views() } } ?: emptyList())

    companion object {
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startServer()
        }
    }
}
