/*
 * Runs the home screen and its calendar end to end under Robolectric, against a StubServer that is
 * started once for the class and shared by every test. Each test signs in a paid barber and seeds
 * the server's store, then opens MainActivity's home. It polls with follow until the UI, the view
 * model state or the store reaches the expected value. Where a tap would be fragile, tests
 * dispatch the fragments' Msg values directly, and they read or write the store only inside
 * synchronized(server.store), which the server also answers from. The private helpers at the end
 * find the resumed one-day or three-day calendar and its adapter items. tearDown settles pending
 * work and resets Timber and Toothpick, so the next test builds fresh scopes.
 */
package com.privovik.commander.screens.home

import android.app.Activity
import android.app.NotificationManager
import android.os.Looper
import android.os.SystemClock
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.follow
import com.privovik.commander.AppRunner.openHome
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.settle
import com.privovik.commander.AppRunner.signInPaidBarber
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.AppRunner.texts
import com.privovik.commander.R
import com.privovik.commander.android.main.MainActivity
import com.privovik.commander.data.features.appointments.storage.AppointmentsDao
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import com.privovik.commander.screens.appointment.AppointmentFlowFragment
import com.privovik.commander.screens.booking_flow.block.BlockTimeFlowFragment
import com.privovik.commander.screens.booking_flow.creating.CreateAppointmentFragment
import com.privovik.commander.screens.booking_flow.creating.data.BookingArgs
import com.privovik.commander.screens.charges.ChargesFlowFragment
import com.privovik.commander.screens.global_search.flow.GlobalSearchFlowFragment
import com.privovik.commander.screens.home.calendar.calendar.Calendar
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CurrentTimeSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.DayItem
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.TimeSlot
import com.privovik.commander.screens.home.calendar.calendar.oneday.OneDayCalendarFragment
import com.privovik.commander.screens.home.calendar.calendar.oneday.items.EmptyDayItem
import com.privovik.commander.screens.home.calendar.calendar.threedays.ThreeDaysCalendarAdapter
import com.privovik.commander.screens.home.calendar.calendar.threedays.ThreeDaysCalendarFragment
import com.privovik.commander.screens.home.calendar.date_picker.CalendarDatePicker
import com.privovik.commander.screens.home.calendar.date_picker.CalendarDatePickerFragment
import com.privovik.commander.screens.home.calendar.home.CalendarHome
import com.privovik.commander.screens.home.calendar.home.CalendarHomeFragment
import com.privovik.common.loadable.LoadableData
import com.privovik.common.remoteconfig.OverridableConfigProvider
import com.privovik.common.time.ShopDateTime
import com.privovik.notifications.SquireMessagingService
import com.privovik.squireui.globalerror.SquireGlobalErrorDialog
import com.privovik.stubs.server.StubServer
import com.privovik.stubs.server.obj
import com.privovik.stubs.server.objs
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.single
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
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber
import toothpick.Toothpick
import toothpick.ktp.KTP

/**
 * The home screen and its calendar, from a signed-in barber whose subscription is paid.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarJobsTest {

    @After
    fun tearDown() {
        // Runs before the resets, so whatever settle() drains still has the logging trees and
        // injection scopes of this test.
        settle()
        // Removes every planted tree, so trees planted by one test's app start do not pile up
        // across tests in the same process.
        Timber.uprootAll()
        // Drops every Toothpick scope, so the next test's KTP.openScope(app) creates new instances
        // instead of reusing this test's AuthManager, DAO or config provider.
        Toothpick.reset()
    }

    @Test
    fun homeShowsTheTabsTheBarberMayUse() {
        val barber = signInPaidBarber(server, "tabs@example.com")
        val home = openHome()
        val nav = home.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Compares menu item ids in menu order, so a reordered bottom bar fails as well as a
        // missing tab.
        assertEquals(listOf(R.id.tab_calendar, R.id.tab_clients, R.id.tab_register, R.id.tab_profile), tabs(nav))
        assertTrue(home.resumed(CalendarHomeFragment::class.java) != null)
        // Only the permission changes on the server while home stays open: follow then waits for
        // the bar to drop the clients tab without the activity being reopened.
        server.setPermission(barber, "clients", "view", false)
        follow(home) { R.id.tab_clients !in tabs(nav) }
    }

    @Test
    fun calendarShowsTheAppointmentsBlockedTimeAndDaysOff() {
        val barber = signInPaidBarber(server, "days@example.com")
        // The day opens at 10:00, when the appointment starts.
        synchronized(server.store) { server.store.schedulesOf(barber).forEach { it["workdays"] = (1..7).map { d -> server.store.weekday(d, true, 10, 0, 18, 0) } } }
        // All times in the calendar tests are built in UTC, so 10:00 here is 10:00 UTC today.
        val today = LocalDate.now(ZoneOffset.UTC)
        // A 45 minute appointment, from 10:00 to 10:45, at the very start of the working day set
        // above.
        val appointment = server.addAppointment(barber, today.atTime(10, 0).toInstant(ZoneOffset.UTC), "Bob Stone", minutes = 45)
        // A blocked hour from 13:00 to 14:00 today; it is checked in the timesheet state, not
        // among the list items.
        server.addDayOff(barber, today, LocalTime.of(13, 0), LocalTime.of(14, 0), "Lunch")
        // With only a date, the whole day is off, and the list shows it as an EmptyDayItem for
        // that date instead of time slots.
        server.addDayOff(barber, today.plusDays(2))
        val home = openHome()
        // The first load may show the list before the appointment arrives, so the wait is for at
        // least one TimeSlot item.
        follow(home) { day(it)?.items()?.any { item -> item is TimeSlot } == true }
        val calendar = day(home)!!
        // single() also asserts that the appointment is the only TimeSlot, so the blocked lunch
        // hour must not show up as one.
        assertEquals(appointment, calendar.items().filterIsInstance<TimeSlot>().single().appointment.id)
        assertTrue(calendar.items().any { it is EmptyDayItem && it.date == today.plusDays(2) })
        val timesheet = calendar.viewModel.state.value!!.timesheet.optionalData!!
        assertEquals("Lunch", timesheet.blockedTimes.single().description)
        // The day opens at the current time: the appointment's row is scrolled to, as a user would.
        calendar.binding.oneDayCalendar.scrollToPosition(calendar.items().indexOfFirst { it is TimeSlot })
        // texts() gathers the text under the window's decor view; the client's name only appears
        // once the row is bound, which is why the list is scrolled first.
        follow(home) { texts(it.window.decorView).contains("Bob Stone") }
    }

    @Test
    fun threeDayCalendarShowsTheAppointmentsWhenSwitchedOn() {
        val barber = signInPaidBarber(server, "three@example.com")
        // An 11:00 UTC appointment today, expected to show up in the three-day list.
        val appointment = server.addAppointment(barber, LocalDate.now(ZoneOffset.UTC).atTime(11, 0).toInstant(ZoneOffset.UTC), "Cara Dune")
        // The override is set before openHome, so the home screen reads the three_day_calendar
        // flag as true when it is built.
        KTP.openScope(app).getInstance(OverridableConfigProvider::class.java).apply { isEnabled = true; overrideValue("three_day_calendar", true) }
        val home = openHome()
        val switches = home.findViewById<View>(R.id.calendarSwitches)
        // The switch row between one and three days is asserted visible once the flag is on.
        assertTrue(switches.isVisible)
        // Switches to three days through the home fragment's Msg instead of tapping the switch.
        home.resumed(CalendarHomeFragment::class.java)!!.dispatch(CalendarHome.Msg.SelectMultipleDays)
        // Waits for the three-day fragment to resume and for its adapter's current list to hold a
        // TimeSlot for the seeded appointment.
        follow(home) { activity ->
            activity.resumed(ThreeDaysCalendarFragment::class.java)?.let { threeDays(it).any { item -> item is TimeSlot && item.appointment.id == appointment } } == true
        }
    }

    @Test
    fun monthPickerMovesTheCalendarToThePickedDay() {
        signInPaidBarber(server, "picker@example.com")
        val home = openHome()
        // The first timesheet must have loaded, because the barber that is read from the state a
        // few lines below is part of it.
        follow(home) { day(it)?.viewModel?.state?.value?.timesheet is LoadableData.Success }
        // A jump a month ahead is still on its way when the pick overtakes it.
        val earlier = LocalDate.now(ZoneOffset.UTC).plusMonths(1)
        // Takes the same Calendar.Dependencies the fragment's own effects use, so the held fetch
        // goes through the app's real repository.
        val deps = day(home)!!.scope.getInstance(Calendar.Dependencies::class.java)
        // A fetch of 20 days either side of the day one month ahead, built the way the calendar
        // builds one for a jump.
        val jump = Calendar.Effects.FetchTimesheet(earlier.minusDays(20), earlier.plusDays(20), day(home)!!.viewModel.state.value!!.barber, true)
        // Runs the effect at once on a runBlocking scope and keeps the one Msg it emits without
        // dispatching it; single() fails if the flow emits no message or more than one.
        val late = runBlocking { jump.run(this, deps)!!.single() }
        // The toolbar click opens the month picker; touchableView becoming visible is what the
        // test takes as the picker being open.
        home.findViewById<View>(R.id.calendarToolbar).performClick()
        follow(home) { it.findViewById<View>(R.id.touchableView).isVisible }
        // The picked day is the 10th of the month two months ahead of today.
        val picked = LocalDate.now(ZoneOffset.UTC).plusMonths(2).withDayOfMonth(10)
        // Picks the day through the picker fragment's Msg, as a tap on that day would.
        home.resumed(CalendarDatePickerFragment::class.java)!!.dispatch(CalendarDatePicker.Msg.OnDayClicked(picked))
        // Done only when both hold: the loaded timesheet's date range contains the picked day, and
        // the list holds that day's header item.
        follow(home) { activity ->
            val calendar = day(activity)
            calendar != null && calendar.viewModel.state.value!!.timesheet.optionalData?.dateRange?.contains(picked) == true &&
                calendar.items().any { it is DayItem && it.date == picked }
        }
        // Picking a day closes the picker again.
        assertTrue(!home.findViewById<View>(R.id.touchableView).isVisible)
        // The home screen's own current date must follow the pick, not only the one-day list.
        assertEquals(picked, home.resumed(CalendarHomeFragment::class.java)!!.viewModel.state.value!!.currentDate)
        // Its answer comes after the picked day is shown, and changes nothing.
        day(home)!!.dispatch(late)
        // Runs the main looper's queued work, so the late message has been reduced before the
        // state is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The range must still contain the picked day, so the late answer did not replace the
        // timesheet with its own range.
        assertTrue(day(home)!!.viewModel.state.value!!.timesheet.optionalData!!.dateRange.contains(picked))
    }

    @Test
    fun calendarButtonsOpenBookingBlockTimeAndSearchAndGoToToday() {
        signInPaidBarber(server, "buttons@example.com")
        val home = openHome()
        // Waits for a loaded timesheet before the speed-dial buttons are used.
        follow(home) { day(it)?.viewModel?.state?.value?.timesheet is LoadableData.Success }
        // Each pair is the speed-dial button and the screen it must open; the main fab is clicked
        // first on each pass to open the menu.
        for ((button, screen) in listOf(R.id.addAppointment to CreateAppointmentFragment::class.java,
            R.id.blockTime to BlockTimeFlowFragment::class.java, R.id.searchFab to GlobalSearchFlowFragment::class.java)) {
            home.findViewById<View>(R.id.fab).performClick()
            home.findViewById<View>(button).performClick()
            follow(home) { it.resumed(screen) != null }
            // Back from each screen; waiting for the one-day calendar to resume again keeps the
            // next pass's fab click from reaching the screen that is closing.
            home.onBackPressed()
            follow(home) { day(it) != null }
        }
        home.findViewById<View>(R.id.todayFab).performClick()
        // scrollToTime is an event whose hasBeenHandled turns true once the list has consumed it,
        // so this waits until the scroll has been acted on.
        follow(home) { day(it)!!.viewModel.state.value!!.scrollToTime?.hasBeenHandled == true }
        // peekContent() reads the event without consuming it; the day scrolled to must be today in
        // UTC.
        assertEquals(LocalDate.now(ZoneOffset.UTC), day(home)!!.viewModel.state.value!!.scrollToTime!!.peekContent().shopTime.shopTime.toLocalDate())
    }

    @Test
    fun changesPublishedOnTheShopChannelRefreshTheCalendar() {
        val barber = signInPaidBarber(server, "live@example.com")
        val home = openHome()
        follow(home) { day(it)?.viewModel?.state?.value?.timesheet is LoadableData.Success }
        // Added after the calendar has loaded, so only the published change can bring this
        // appointment onto the list.
        val appointment = server.addAppointment(barber, LocalDate.now(ZoneOffset.UTC).atTime(12, 0).toInstant(ZoneOffset.UTC), "Eve Hart")
        // Publishes the stored appointment map, read under the store's lock, as a booked change on
        // the shop channel.
        server.appointmentChanged(synchronized(server.store) { server.store.appointments[appointment]!! }, "booked")
        follow(home) { day(it)!!.items().any { item -> item is TimeSlot && item.appointment.id == appointment } }
        // Writes status 1 into the stored appointment and returns the same map, which is then
        // published with the canceled action.
        val cancelled = synchronized(server.store) { server.store.appointments[appointment]!!.also { it["status"] = 1 } }
        server.appointmentChanged(cancelled, "canceled")
        // The list must lose its only TimeSlot after the canceled change.
        follow(home) { day(it)!!.items().none { item -> item is TimeSlot } }
        // A blocked time booked elsewhere comes as the barber's update.
        server.addDayOff(barber, LocalDate.now(ZoneOffset.UTC), LocalTime.of(15, 0), LocalTime.of(16, 0), "Errand")
        // Blocked times are not published on their own: the barber's update makes the calendar
        // fetch again and pick up the new blocked hour.
        server.barberUpdated(barber)
        follow(home) { day(it)!!.viewModel.state.value!!.timesheet.optionalData?.blockedTimes?.any { b -> b.description == "Errand" } == true }
    }

    @Test
    fun aServiceTakenOffAnAppointmentLeavesTheCachedCalendar() {
        val barber = signInPaidBarber(server, "services@example.com")
        val today = LocalDate.now(ZoneOffset.UTC)
        // A noon appointment today, inside the window that cached() reads back.
        val appointment = server.addAppointment(barber, today.atTime(12, 0).toInstant(ZoneOffset.UTC), "Moe Ray")
        // Adds a service named Beard trim to the barber; its id is used to attach it to the
        // appointment.
        val beard = server.addService(barber, "Beard trim", 15, 1500)
        // haircut keeps the appointment's original services value: also returns the value read
        // before the block appends an appointment_service entry for the new service.
        val haircut = synchronized(server.store) {
            val booked = server.store.appointments[appointment]!!
            booked["services"].also { booked["services"] = it.objs() + server.store.appointmentServices(obj("appointment_service" to listOf(obj("serviceId" to beard)))) }
        }
        // Read back as the calendar reads its cache.
        val dao = KTP.openScope(app).getInstance(AppointmentsDao::class.java)
        // Reads the DAO from midnight yesterday to midnight two days ahead, which covers today,
        // and flattens each appointment's service names; sorting makes the comparison independent
        // of order.
        fun cached() = runBlocking { dao.getBarbersAppointments(barber, ShopDateTime.of(today.minusDays(1), LocalTime.MIDNIGHT).field,
            ShopDateTime.of(today.plusDays(2), LocalTime.MIDNIGHT).field) }.flatMap { it.services.map { service -> service.name } }.sorted()
        val home = openHome()
        // After the first load the cache must hold both services of the noon appointment.
        follow(home) { cached() == listOf("Beard trim", "Haircut") }
        // Puts the original services value back, so the server now answers with the haircut only.
        synchronized(server.store) { server.store.appointments[appointment]!!["services"] = haircut }
        // The barber's update reloads the calendar, which caches the fetched page again.
        server.barberUpdated(barber)
        // The cached appointment must have lost the beard trim, not kept it beside the newly
        // fetched services.
        follow(home) { cached() == listOf("Haircut") }
    }

    @Test
    fun quickActionsOnAnAppointmentOpenItsScreensAndMoveIt() {
        val barber = signInPaidBarber(server, "quick@example.com")
        // Works around the clock, so that an appointment starting now is within the working hours.
        synchronized(server.store) { server.store.schedulesOf(barber).forEach { it["workdays"] = (1..7).map { d -> server.store.weekday(d, true, 0, 0, 23, 59) } } }
        // Truncated to whole minutes, as the final assertion compares the stored dateTime with
        // exactly this instant plus two hours.
        val now = Instant.now().truncatedTo(ChronoUnit.MINUTES)
        val appointment = server.addAppointment(barber, now, "Dan Reed")
        val home = openHome()
        // The day opens at the current time, and comes back from a screen where the list left it: each time the
        // current appointment's row is scrolled to, as the user would.
        fun showCurrent() {
            // CurrentTimeSlot is the item type the list uses for the appointment that is running
            // now.
            follow(home) { day(it)?.items()?.any { item -> item is CurrentTimeSlot } == true }
            // Scrolls to the first CurrentTimeSlot, because the list opens at the current time and
            // is left elsewhere after each screen returns.
            day(home)!!.binding.oneDayCalendar.scrollToPosition(day(home)!!.items().indexOfFirst { it is CurrentTimeSlot })
            // The charge button being shown marks the current appointment's row as bound and on
            // screen with its quick actions.
            follow(home) { it.findViewById<View>(R.id.calendarCharge)?.isShown == true }
        }
        showCurrent()
        // Kept for the move at the end; single() asserts exactly one current appointment.
        val slot = day(home)!!.items().filterIsInstance<CurrentTimeSlot>().single()
        // Walks up from the client name view through its parents to the view whose parent is the
        // RecyclerView, which is the row itself, and taps that.
        tap(generateSequence(home.findViewById<View>(R.id.calendarClientName)) { it.parent as? View }.first { it.parent is RecyclerView })
        follow(home) { it.resumed(AppointmentFlowFragment::class.java) != null }
        home.onBackPressed()
        showCurrent()
        // Each quick action is paired with the screen it opens: charge opens the charges flow, and
        // modify and rebook both open the booking screen.
        for ((button, screen) in listOf(R.id.calendarCharge to ChargesFlowFragment::class.java,
            R.id.calendarModify to CreateAppointmentFragment::class.java, R.id.calendarRebook to CreateAppointmentFragment::class.java)) {
            home.findViewById<View>(button).performClick()
            follow(home) { it.resumed(screen) != null }
            home.onBackPressed()
            showCurrent()
        }
        // Two hours after the appointment's start, taken from the item the list shows.
        val later = slot.appointment.dateTime.plus(Duration.ofHours(2))
        // Dispatches the move directly, as the drag and drop on the list would.
        day(home)!!.dispatch(Calendar.Msg.OnAppointmentMoved(slot.appointment, later))
        // The stored dateTime must become the start plus two hours, proving the move reached the
        // server.
        follow(home) { synchronized(server.store) { server.store.appointments[appointment]!!["dateTime"] } == now.plus(Duration.ofHours(2)) }
    }

    @Test
    fun movingAnAppointmentOntoTheNextOneIsRefused() {
        val barber = signInPaidBarber(server, "busy@example.com")
        val date = LocalDate.now(ZoneOffset.UTC)
        // The first appointment runs for 60 minutes, from 10:00 to 11:00, so it ends just as the
        // second starts.
        val first = server.addAppointment(barber, date.atTime(10, 0).toInstant(ZoneOffset.UTC), "Hal Ode", minutes = 60)
        server.addAppointment(barber, date.atTime(11, 0).toInstant(ZoneOffset.UTC), "Ivy Lane")
        val home = openHome()
        // Both appointments must be in the list before one of them is moved.
        follow(home) { day(it)?.items()?.count { item -> item is TimeSlot } == 2 }
        val moved = day(home)!!.items().filterIsInstance<TimeSlot>().first { it.appointment.id == first }.appointment
        // Moving the first by 30 minutes puts it at 10:30 to 11:30, overlapping the one at 11:00.
        day(home)!!.dispatch(Calendar.Msg.OnAppointmentMoved(moved, moved.dateTime.plus(Duration.ofMinutes(30))))
        // The refusal is shown as a global error dialog carrying the already busy message.
        follow(home) { (ShadowDialog.getLatestDialog() as? SquireGlobalErrorDialog)?.message == home.getString(R.string.error_cant_move_already_busy) }
        // The store keeps 10:00, so the refused move never reached the server.
        assertEquals(date.atTime(10, 0).toInstant(ZoneOffset.UTC), synchronized(server.store) { server.store.appointments[first]!!["dateTime"] })
    }

    @Test
    fun aMoveTheServerRefusesPutsTheAppointmentBack() {
        val barber = signInPaidBarber(server, "refused@example.com")
        // Working hours from 10:00 to 18:00 every day of the week.
        synchronized(server.store) { server.store.schedulesOf(barber).forEach { it["workdays"] = (1..7).map { d -> server.store.weekday(d, true, 10, 0, 18, 0) } } }
        server.addAppointment(barber, LocalDate.now(ZoneOffset.UTC).atTime(10, 0).toInstant(ZoneOffset.UTC), "Jo March")
        val home = openHome()
        follow(home) { day(it)?.items()?.any { item -> item is TimeSlot } == true }
        val moved = day(home)!!.items().filterIsInstance<TimeSlot>().single().appointment
        // 20:00 is past the working hours, so the server refuses the move.
        day(home)!!.dispatch(Calendar.Msg.OnAppointmentMoved(moved, moved.dateTime.plus(Duration.ofHours(10))))
        // Waits for any global error dialog, whatever its message.
        follow(home) { ShadowDialog.getLatestDialog() is SquireGlobalErrorDialog }
        // The timesheet's only appointment is back at its original time after the refusal.
        assertEquals(moved.dateTime, day(home)!!.viewModel.state.value!!.timesheet.optionalData!!.appointments.single().dateTime)
    }

    @Test
    fun switchingTheBarberLoadsTheirCalendar() {
        val first = signInPaidBarber(server, "switch@example.com")
        // Reads the brand of the first barber's shop, so the second shop can join the same brand.
        val brand = synchronized(server.store) { server.store.shops[server.store.barbers[first]!!["shopId"]]!!["brandId"] as String }
        // A second barber with the same username and password in another shop, so one login yields
        // both barbers.
        val second = server.addBarber(server.addShop("Other Cuts", brandId = brand), "switch@example.com", "secret1", "Ann", "Lee")
        val appointment = server.addAppointment(second, LocalDate.now(ZoneOffset.UTC).atTime(11, 0).toInstant(ZoneOffset.UTC), "Kim Pike")
        val auth = KTP.openScope(app).getInstance(AuthManager::class.java)
        // Logs in again so the auth state lists the barber added after the first sign-in.
        runBlocking { auth.login("switch@example.com", "secret1") }
        // Selects the first barber, whose calendar the home opens with.
        auth.updateState((auth.state as AuthState.Barber).copy(selectedBarberId = first))
        // The lunch block belongs only to the first barber; seeing it later would mean the first
        // barber's page leaked into the second's calendar.
        server.addDayOff(first, LocalDate.now(ZoneOffset.UTC), LocalTime.of(13, 0), LocalTime.of(14, 0), "Lunch")
        val home = openHome()
        follow(home) { day(it)?.viewModel?.state?.value?.timesheet is LoadableData.Success }
        // A page of the first barber's calendar is still to arrive when the barber is switched.
        val deps = day(home)!!.scope.getInstance(Calendar.Dependencies::class.java)
        // Built with the first barber taken from the current state and no fourth argument, unlike
        // the jump in the month picker test.
        val page = Calendar.Effects.FetchTimesheet(LocalDate.now(), LocalDate.now().plusDays(20), day(home)!!.viewModel.state.value!!.barber)
        // Runs the fetch now and holds its single resulting Msg, to be delivered after the switch.
        val late = runBlocking { page.run(this, deps)!!.single() }
        // Switching the selected barber in the auth state is all it takes for the calendar to load
        // the second barber.
        auth.updateState((auth.state as AuthState.Barber).copy(selectedBarberId = second))
        follow(home) { day(it)!!.items().any { item -> item is TimeSlot && item.appointment.id == appointment } }
        // The calendar must not be stuck in its blocking loading state after the switch.
        assertTrue(!day(home)!!.viewModel.state.value!!.isBlockingLoading)
        // It arrives now: neither shown nor cached as the second barber's.
        day(home)!!.dispatch(late)
        // Idles the main looper for a second of its clock, so delayed work started by the late
        // message also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val state = day(home)!!.viewModel.state.value!!
        // The second barber's timesheet must not carry the first barber's lunch block.
        assertTrue(state.timesheet.optionalData!!.blockedTimes.none { it.description == "Lunch" })
        // Reads the repository cache for the barber now in the state, from a day ago to two days
        // ahead, to check the late page was not stored under that barber.
        val cached = runBlocking { deps.timesheetRepository.getCachedSchedule(state.barber, ZonedDateTime.now().minusDays(1), ZonedDateTime.now().plusDays(2)) }
        assertTrue(cached.blockedTimes.none { it.description == "Lunch" })
    }

    @Test
    fun draggingAnAppointmentOntoTheLastDayOfALeapYearModifiesItToThatDay() {
        val barber = signInPaidBarber(server, "drag@example.com")
        synchronized(server.store) { server.store.schedulesOf(barber).forEach { it["workdays"] = (1..7).map { d -> server.store.weekday(d, true, 10, 0, 18, 0) } } }
        // 2028 is a leap year, so its last day is the 366th.
        val lastDay = LocalDate.of(2028, 12, 31)
        // The appointment sits two days after the last day of the year, at 10:00 UTC, so the drop
        // crosses into the previous year.
        val appointment = server.addAppointment(barber, lastDay.plusDays(2).atTime(10, 0).toInstant(ZoneOffset.UTC), "Lou Dean")
        val home = openHome()
        follow(home) { day(it)?.viewModel?.state?.value?.timesheet is LoadableData.Success }
        // Jumps the one-day list to the appointment's day through the calendar's Msg.
        day(home)!!.dispatch(Calendar.Msg.GoTo(lastDay.plusDays(2)))
        follow(home) { day(it)!!.items().any { item -> item is TimeSlot && item.appointment.id == appointment } }
        val list = day(home)!!.binding.oneDayCalendar
        // Scrolls to the first item matching the test, waits for its view holder to be bound, and
        // returns that row's view.
        fun shown(match: (Any) -> Boolean): View {
            val position = day(home)!!.items().indexOfFirst(match)
            list.scrollToPosition(position)
            follow(home) { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // A long press on the card picks it up; it is then dragged up to that day's header and dropped.
        val card = shown { it is TimeSlot }
        val time = SystemClock.uptimeMillis()
        // A press with no following ACTION_UP; idling the looper for a second lets the long-press
        // timeout fire, which picks the card up.
        card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Positions are offset by 5 pixels into the card, taken from the card's x and y within the
        // list.
        list.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setX(card.x + 5).setY(card.y + 5).build())
        // Found only after the drag has started, as scrolling to the header moves the card off its
        // place.
        val header = shown { it is DayItem && it.date == lastDay }
        // Location, drop and end are all sent at the header's position, as a finger lifted there
        // would produce.
        for (action in listOf(DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED))
            list.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(header.x + 5).setY(header.y + 5).build())
        // Dropping on a day's header opens the booking screen to modify the appointment, not a
        // direct move.
        follow(home) { it.resumed(CreateAppointmentFragment::class.java) != null }
        // The cast fails if the screen was opened for any booking kind but a modification.
        val modified = (home.resumed(CreateAppointmentFragment::class.java)!!.bookingArgs as BookingArgs.Modify).appointment
        // The date becomes the last day of the year while the time of day stays 10:00.
        assertEquals(lastDay.atTime(10, 0), modified.dateTime.field.toLocalDateTime())
    }

    @Test
    fun clockInAndOutFromTheCalendar() {
        val barber = signInPaidBarber(server, "clock@example.com")
        // Turns on time tracking for the barber, which makes the clock control usable.
        synchronized(server.store) { server.store.barbers[barber]!!["trackEmployeeTime"] = true }
        val home = openHome()
        val clock = home.findViewById<TextView>(R.id.clockIn)
        // The first pass clocks in, so the label must read clock out and an open time track must
        // exist; the second pass clocks out again.
        for ((title, active) in listOf(R.string.clock_out_title to true, R.string.clock_in_title to false)) {
            home.findViewById<View>(R.id.fab).performClick()
            home.findViewById<View>(R.id.timerContainer).performClick()
            // Waits for a showing dialog whose confirm button is on screen, as the latest dialog
            // may be one left over from the previous pass.
            follow(home) { ShadowDialog.getLatestDialog()?.takeIf { dialog -> dialog.isShowing }?.findViewById<View>(R.id.confirm_button)?.isShown == true }
            // The confirm button is a ViewGroup, so the click goes to its first child that has a
            // click listener.
            ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.confirm_button).let { button -> (0 until button.childCount).map(button::getChildAt).first { it.hasOnClickListeners() } }.performClick()
            follow(home) { clock.text == home.getString(title) }
            // A track is running when it belongs to this barber and has no endedAt value.
            assertEquals(active, synchronized(server.store) { server.store.timeTracks.any { it["barberId"] == barber && it["endedAt"] == null } })
        }
    }

    @Test
    fun aTimeTrackRunningOnTheServerShowsClockOutOnOpening() {
        val barber = signInPaidBarber(server, "clocked@example.com")
        synchronized(server.store) {
            server.store.barbers[barber]!!["trackEmployeeTime"] = true
            // A track started ten minutes ago and never ended, so the barber is clocked in before
            // the app opens.
            server.store.timeTracks += obj("barberId" to barber, "startedAt" to Instant.now().minusSeconds(600), "endedAt" to null)
        }
        val home = openHome()
        // The label must read clock out from the first display, with no tap needed.
        follow(home) { it.findViewById<TextView>(R.id.clockIn).text == home.getString(R.string.clock_out_title) }
    }

    @Test
    fun tappingAnAppointmentNotificationOpensThatAppointment() {
        val barber = signInPaidBarber(server, "push@example.com")
        // A second appointment an hour earlier on the same day, so opening the wrong one would
        // show the other name.
        server.addAppointment(barber, LocalDate.now(ZoneOffset.UTC).plusDays(1).atTime(15, 0).toInstant(ZoneOffset.UTC), "Finn Vale")
        val appointment = server.addAppointment(barber, LocalDate.now(ZoneOffset.UTC).plusDays(1).atTime(16, 0).toInstant(ZoneOffset.UTC), "Gail Moss")
        // Builds the messaging service and feeds it a push carrying the appointment id, as a real
        // push would arrive.
        Robolectric.buildService(SquireMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("app").addData("appointmentId", appointment).addData("message", "New booking").build()
        )
        // single() asserts that the push posted exactly one notification.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // Takes the intent saved in the notification's content PendingIntent, the one a tap would
        // send.
        val intent = shadowOf(notification.contentIntent).savedIntent
        // Launches MainActivity with that intent; follow returns the activity once the appointment
        // screen shows the right client.
        val main = follow(Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()) {
            it.resumed(AppointmentFlowFragment::class.java) != null && texts(it.window.decorView).any { text -> "Gail Moss" in text }
        }
        // The other appointment's client must appear nowhere on the screen.
        assertTrue(texts(main.window.decorView).none { "Finn Vale" in it })
    }

    /** Taps a card at its top right corner, clear of its buttons: the card opens once the double-tap timeout has passed. */
    private fun tap(card: View) {
        val time = SystemClock.uptimeMillis()
        // Coordinates are in the card's own space: 5 pixels in from its right edge and 5 from its
        // top.
        card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, card.width - 5f, 5f, 0))
        // The release comes 50 ms after the press, short enough to count as a tap rather than a
        // long press.
        card.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, card.width - 5f, 5f, 0))
    }

    /**
     * Reads the adapter's current list, which is what the three-day view is showing, not the
     * fragment's state.
     */
    private fun threeDays(fragment: ThreeDaysCalendarFragment) =
        (fragment.requireView().findViewById<RecyclerView>(R.id.threeDaysCalendar).adapter as ThreeDaysCalendarAdapter).currentList

    /**
     * Null while the one-day calendar fragment is not the resumed one, which the follow conditions
     * rely on.
     */
    private fun day(activity: Activity) = activity.resumed(OneDayCalendarFragment::class.java)

    /**
     * The one-day list's adapter items, in list order.
     */
    private fun OneDayCalendarFragment.items() = binding.oneDayCalendar.adapter.items

    /**
     * The bottom bar's item ids in menu order.
     */
    private fun tabs(nav: BottomNavigationView) = (0 until nav.menu.size()).map { nav.menu.getItem(it).itemId }

    companion object {
        /**
         * Shared by every test in the class; tests seed it through its helpers or under its
         * store's lock.
         */
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once before any test in the class.
            server = startServer()
        }
    }
}
