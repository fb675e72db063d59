/*
 * Checks the calendar and the appointment screens for a barber signed in through
 * AppRunner.signInPaidBarber, each test under its own e-mail, against a StubServer shared by the
 * class. Appointments are added to the server for the next day, opened from the one-day calendar
 * as a tap would open them, and then worked through messages dispatched to the fragments or clicks
 * on their views. Waiting takes two forms: AppRunner's follow, which also starts requested
 * activities, and the local idle, which only runs the main looper so that a requested activity
 * stays queued for pending. Results are checked in the fragments' view-model state and in the
 * server's store, read under its lock.
 */
package com.privovik.commander.screens.appointment

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.follow
import com.privovik.commander.AppRunner.openHome
import com.privovik.commander.AppRunner.pending
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.settle
import com.privovik.commander.AppRunner.signInPaidBarber
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.R
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.screens.appointment.cancel.CancelAppointment
import com.privovik.commander.screens.appointment.cancel.CancelAppointmentFragment
import com.privovik.commander.screens.appointment.details.AppointmentDetails
import com.privovik.commander.screens.appointment.details.AppointmentDetailsFragment
import com.privovik.commander.screens.appointment.notes.AppointmentNotesFragment
import com.privovik.commander.screens.appointment.phones.ClientPhones
import com.privovik.commander.screens.appointment.phones.ClientPhonesFragment
import com.privovik.commander.screens.home.calendar.calendar.Calendar
import com.privovik.commander.screens.home.calendar.calendar.oneday.OneDayCalendarFragment
import com.privovik.commander.screens.home.calendar.home.CalendarHomeFragment
import com.privovik.squirecommander.presentation.onboarding.view.OnboardActivity
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.stubs.server.StubServer
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.After
import com.privovik.commander.screens.whats_new.WhatsNewFragment
import com.privovik.squirecommander.app.NewCommanderOpener
import toothpick.ktp.KTP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import timber.log.Timber
import toothpick.Toothpick

/**
 * The calendar's old-app switch and what's new, and the appointment screens opened from the
 * calendar, for a signed-in barber with a paid subscription, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AppointmentJobsTest {

    /**
     * Tomorrow's date in UTC at 10:00 UTC; a run at any hour of a UTC day gives 10:00 of the
     * following day, so the appointment always lies ahead.
     */
    private val tomorrow = LocalDate.now(ZoneOffset.UTC).plusDays(1).atTime(10, 0).toInstant(ZoneOffset.UTC)
    /**
     * A getter, so the file is taken from the Application of the test now running.
     */
    private val prefs get() = app.getSharedPreferences("com.privovik.squire_prefs", Context.MODE_PRIVATE)

    @After
    fun tearDown() {
        settle()
        Timber.uprootAll()
        // Clears every scope, so the next test's sign-in and screens get new instances.
        Toothpick.reset()
    }

    @Test
    fun calendarSwitchesToTheOldAppAfterConfirmation() {
        signInPaidBarber(server, "olga@example.com")
        val main = openHome()
        // follow returns the front activity, and the calendar home fragment is taken from it once
        // resumed.
        val calendarHome = follow(main) { it.resumed(CalendarHomeFragment::class.java) != null }.resumed(CalendarHomeFragment::class.java)!!
        calendarHome.requireView().findViewById<View>(R.id.switchToOldCommanderBtn).performClick()
        // idle, not follow, waits for the confirmation dialog, because nothing is to be started
        // yet.
        idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<PrimaryButton>(R.id.confirm_button).button.performClick()
        // After the confirmation the app asks for OnboardActivity, which follow starts.
        follow(main) { it is OnboardActivity }
        assertTrue(prefs.getBoolean("IS_OLD_APP_USING", false))
    }

    @Test
    fun whatsNewStoriesShowOnceAfterSwitchingToTheNewApp() {
        signInPaidBarber(server, "will@example.com")
        // Switches to the new app through the old app's opener, the step after which the stories
        // are expected to show.
        KTP.openScope(app).getInstance(NewCommanderOpener::class.java).useNewApp()
        // The stories' animators end at once here, so the screen plays through and closes itself:
        // it is seen through the fragments resumed on the way.
        val shown = mutableListOf<Fragment>()
        // Registered on the Application before any activity starts, so every activity created
        // later gets a fragment callback; the true flag also reports fragments nested in other
        // fragments.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) {
                (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                        // Each resumed WhatsNewFragment is recorded, so a second showing would
                        // make the list longer than one.
                        if (f is WhatsNewFragment) shown += f
                    }
                }, true)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        val main = openHome()
        // Done once the stories have been seen and are no longer resumed, that is, once the screen
        // has closed.
        follow(main) { shown.isNotEmpty() && it.resumed(WhatsNewFragment::class.java) == null }
        assertEquals(1, shown.size)
        // The flag must be stored as false; because the default is true, a missing key fails the
        // check.
        assertFalse(prefs.getBoolean("SHOULD_SHOW_WHATS_NEW", true))
    }

    @Test
    fun whatsNewKeepsItsStoryWhenTheScreenIsRecreated() {
        signInPaidBarber(server, "wren@example.com")
        KTP.openScope(app).getInstance(NewCommanderOpener::class.java).useNewApp()
        // Frames come only as the clock moves, so each story runs its ten seconds.
        ShadowChoreographer.setPaused(true)
        val main = follow(openHome()) { it.resumed(WhatsNewFragment::class.java) != null }
        // Two presses of the next button move from the first story to the third.
        repeat(2) { main.resumed(WhatsNewFragment::class.java)!!.requireView().findViewById<View>(R.id.nextStoryBtn).performClick() }
        // currentStory counts from zero, so 2 is the third story.
        follow(main) { it.resumed(WhatsNewFragment::class.java)!!.viewModel.state.value!!.currentStory == 2 }
        // On rotation the progress picks up at the third story: the two before it stay full.
        val landscape = Configuration(main.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE }
        // The ActivityController that built the activity is read from its shadow, and
        // configurationChange applies the landscape configuration; get returns the activity
        // standing after the change.
        val rotated = ReflectionHelpers.getField<ActivityController<*>>(shadowOf(main), "controller").configurationChange(landscape).get()
        val whatsNew = follow(rotated) { it.resumed(WhatsNewFragment::class.java) != null }.resumed(WhatsNewFragment::class.java)!!
        // The recreated screen keeps its story position in the view model.
        assertEquals(2, whatsNew.viewModel.state.value!!.currentStory)
        val bars = whatsNew.requireView().findViewById<ViewGroup>(R.id.progress).children.map { it as ProgressBar }.toList()
        // There is one bar per story, five here. With currentStory at 2, the bars at indexes 0 and
        // 1 are full, and the bar of the current story and the two after it are not.
        assertEquals(listOf(true, true, false, false, false), bars.map { it.progress == it.max })
    }

    @Test
    fun detailsShowTheAppointmentAndCopyItsConfirmationCode() {
        // signInPaidBarber returns the barber id, which addAppointment takes as the appointment's
        // barber.
        val id = server.addAppointment(signInPaidBarber(server, "dan@example.com"), tomorrow, "Tom Reed", "+15550101")
        val details = openAppointment(id).requireView()
        assertEquals("Tom Reed", details.findViewById<TextView>(R.id.name_short_presentation_view).text.toString())
        details.findViewById<View>(R.id.confirmation_code_block).performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        idle { clipboard.primaryClip != null }
        // The copied text must be the confirmation code the server stored for this appointment.
        assertEquals(stored(id, "confirmationCode"), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun paidAppointmentIsRefundedAfterConfirmation() {
        // The appointment is added as paid, which the refund needs.
        val id = server.addAppointment(signInPaidBarber(server, "rita@example.com"), tomorrow, "Ray Hill", paid = true)
        val details = openAppointment(id)
        details.dispatch(AppointmentDetails.Msg.OnRefundClicked)
        idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<PrimaryButton>(R.id.confirm_button).button.performClick()
        // The state shows the refund once the app has the server's answer; the store is then read
        // as the server renders the appointment.
        idle { details.viewModel.state.value?.appointment?.paymentStatus == Appointment.PaymentStatus.Refunded }
        assertEquals("Refunded", synchronized(server.store) { server.store.renderAppointment(server.store.appointments[id]!!)["paymentStatus"] })
    }

    @Test
    fun cancellingAllOfARecurringSeriesCancelsEveryLaterOne() {
        // everyDays = 7 adds a weekly series whose stored appointments share one recurringId.
        val id = server.addAppointment(signInPaidBarber(server, "cora@example.com"), tomorrow, "Sam Vale", everyDays = 7)
        val details = openAppointment(id)
        val cancel = openCancel(details)
        // Sections are chosen by their item's name, the same message a tap on the row sends;
        // choosing RecurringAll before Confirm extends the cancel to the series.
        cancel.dispatch(CancelAppointment.Msg.OnSectionClicked(CancelAppointment.Item.RecurringAll.name))
        cancel.dispatch(CancelAppointment.Msg.OnSectionClicked(CancelAppointment.Item.Confirm.name))
        idle { details.viewModel.state.value?.appointment?.status == Appointment.Status.Cancelled }
        // Every stored appointment of the series must have the status 1 that both cancel tests
        // expect of a cancelled appointment.
        assertTrue(series(id).all { it["status"] == 1 })
    }

    @Test
    fun cancellingARecurringAppointmentCancelsOnlyThatOneByDefault() {
        val id = server.addAppointment(signInPaidBarber(server, "nick@example.com"), tomorrow, "Lou Park", everyDays = 7)
        // Without RecurringAll chosen, Confirm alone is sent.
        openCancel(openAppointment(id)).dispatch(CancelAppointment.Msg.OnSectionClicked(CancelAppointment.Item.Confirm.name))
        idle { stored(id, "status") == 1 }
        // Exactly one appointment of the series carries status 1.
        assertEquals(1, series(id).count { it["status"] == 1 })
    }

    @Test
    fun appointmentNotesAreSavedOnlyOnceLongEnough() {
        val id = server.addAppointment(signInPaidBarber(server, "nora@example.com"), tomorrow, "Kim Ford")
        val details = openAppointment(id)
        details.dispatch(AppointmentDetails.Msg.OnSectionClicked(AppointmentDetails.Item.APPOINTMENT_NOTES.name))
        val notes = follow(details.requireActivity()) { it.resumed(AppointmentNotesFragment::class.java) != null }
            .resumed(AppointmentNotesFragment::class.java)!!.requireView()
        val save = notes.findViewById<PrimaryButton>(R.id.button)
        // Walks the view tree breadth-first: each step yields the children of the level before,
        // the sequence ends at the first empty level, and the first EditText found is the
        // shallowest one.
        val input = generateSequence(listOf(notes)) { level -> level.flatMap { v -> (v as? ViewGroup)?.children?.toList().orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<EditText>().first()
        input.setText("ab")
        // idle always runs one step before testing its condition, so idle { true } lets the text
        // change pass through the looper once.
        idle { true }
        // Two characters are not enough to enable saving.
        assertFalse(save.isEnabled)
        input.setText("Short fade on the sides")
        // The longer note enables the button once the looper has handled the change.
        idle { save.isEnabled }
        save.button.performClick()
        idle { details.viewModel.state.value?.appointment?.customerNotes == "Short fade on the sides" }
        // The saved notes must reach the server's record as well as the screen's state.
        assertEquals("Short fade on the sides", stored(id, "customerNotes"))
    }

    @Test
    fun phoneButtonOpensTheDialerWithTheClientsNumber() {
        val id = server.addAppointment(signInPaidBarber(server, "carl@example.com"), tomorrow, "Ada Moss", "+15550199")
        val details = openAppointment(id)
        details.requireView().findViewById<View>(R.id.phone_button).performClick()
        val phones = follow(details.requireActivity()) { it.resumed(ClientPhonesFragment::class.java) != null }
            .resumed(ClientPhonesFragment::class.java)!!
        // The phone is chosen by message, with the number the appointment was added with.
        phones.dispatch(ClientPhones.Msg.OnPhoneClicked("+15550199"))
        // idle starts no activity, so the dial intent stays queued for pending to read.
        idle { pending()?.action == Intent.ACTION_DIAL }
        assertEquals("tel:+15550199", pending()!!.data.toString())
    }

    /** Opens the appointment from the calendar as a tap on it does; returns the details sheet once loaded. */
    private fun openAppointment(id: String): AppointmentDetailsFragment {
        // Each call starts a new MainActivity on the home screen for the signed-in barber.
        val main = openHome()
        val calendar = follow(main) { it.resumed(OneDayCalendarFragment::class.java) != null }.resumed(OneDayCalendarFragment::class.java)!!
        var appointment: Appointment? = null
        // Runs the looper until the calendar's loaded timesheet holds the appointment with this
        // id, keeping the found appointment for the click message.
        follow(main) {
            appointment = calendar.viewModel.state.value?.timesheet?.optionalData?.appointments?.firstOrNull { a -> a.id == id }
            appointment != null
        }
        // The click is dispatched with the appointment object from the calendar's own state, as a
        // tap would send it.
        calendar.dispatch(Calendar.Msg.OnAppointmentClick(appointment!!))
        // Waits until the details fragment is resumed and has its view.
        return follow(main) { it.resumed(AppointmentDetailsFragment::class.java)?.view != null }.resumed(AppointmentDetailsFragment::class.java)!!
    }

    private fun openCancel(details: AppointmentDetailsFragment): CancelAppointmentFragment {
        // The cancel section is opened by dispatching its item name to the details fragment.
        details.dispatch(AppointmentDetails.Msg.OnSectionClicked(AppointmentDetails.Item.CANCEL.name))
        return follow(details.requireActivity()) { it.resumed(CancelAppointmentFragment::class.java) != null }
            .resumed(CancelAppointmentFragment::class.java)!!
    }

    /**
     * Read under the store's lock; the !! fails the test if the id is not in the store.
     */
    private fun stored(id: String, key: String): Any? = synchronized(server.store) { server.store.appointments[id]!![key] }

    private fun series(id: String) = synchronized(server.store) {
        // stored takes the same lock again, which the holding thread may do; each matching map is
        // copied, so the result can be read after the lock is released.
        server.store.appointments.values.filter { it["recurringId"] == stored(id, "recurringId") }.map { HashMap(it) }
    }

    /** Runs the main looper and lets background work run until [done] holds, starting no activity. */
    private fun idle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            check(System.currentTimeMillis() < deadline) { "timed out" }
        } while (!done())
    }

    companion object {
        /**
         * One server for the whole class; each test signs in its own barber under a distinct
         * e-mail.
         */
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startServer()
        }
    }
}
