/*
 * Exercises the old app's account screens after a paid sign-in, mixing clicks on real views with
 * calls through api and direct reads and edits of server.store. Most tests set up data through the
 * API for barberId, open a screen from the drawer, and then pass follow a condition on the views
 * or on the store. Every read or edit of the store happens while holding its lock. The helpers at
 * the end count stored days, read service order, answer date pickers, run drawer items and make
 * card tokens with Stripe's library. The server starts once per class, and tearDown clears
 * activities, Timber and Toothpick after each test.
 */
package com.privovik.squirecommander

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.link
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.settle
import com.privovik.commander.AppRunner.startServer
import com.privovik.squirecommander.OldApp.api
import com.privovik.squirecommander.OldApp.barberId
import com.privovik.squirecommander.OldApp.brand
import com.privovik.squirecommander.OldApp.buttons
import com.privovik.squirecommander.OldApp.click
import com.privovik.squirecommander.OldApp.endAll
import com.privovik.squirecommander.OldApp.follow
import com.privovik.squirecommander.OldApp.server
import com.privovik.squirecommander.OldApp.signIn
import com.privovik.squirecommander.OldApp.signInPaid
import com.privovik.squirecommander.OldApp.started
import com.privovik.squirecommander.data.entity.Schedule
import com.privovik.squirecommander.presentation.home.view.HomeActivity
import com.privovik.squirecommander.presentation.payment.view.InstantPayoutFragment
import com.privovik.squirecommander.presentation.payment.view.NewCardFragment
import com.privovik.squirecommander.presentation.payment.view.PaymentProcessingFragment
import com.privovik.squirecommander.presentation.profile.view.ProfileFragment
import com.privovik.squirecommander.presentation.schedule.view.ScheduleFragment
import com.privovik.squirecommander.presentation.restorepass.view.ChangePasswordFragment
import com.privovik.squirecommander.presentation.self_onboarding.SelfOnboardingFragment
import com.privovik.squirecommander.presentation.services.adapter.ServicesAdapter
import com.privovik.squirecommander.presentation.services.view.ServiceDetailsFragment
import com.privovik.squirecommander.presentation.services.view.ServicesFragment
import com.privovik.squirecommander.presentation.settings.view.SettingsFragment
import com.privovik.squirecommander.presentation.tos.BrowserFragment
import com.privovik.stubs.server.obj
import com.google.android.material.navigation.NavigationView
import com.stripe.android.Stripe
import com.stripe.android.model.Card
import com.stripe.android.view.CardMultilineWidget
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import io.realm.Realm
import java.time.Duration
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import toothpick.Toothpick

/**
 * The old app's account jobs from the launcher, against the backend stand-in: services, the
 * schedule, payments with the bank account, the debit card, the balance and its payout, settings
 * and its web pages, the card item once the card sales qualify, the card link, the profile with a
 * new name and a photo from the gallery, changing the password and the self-onboarding checklist.
 */
@RunWith(RobolectricTestRunner::class)
class OldAppSettingsJobsTest {

    /**
     * settle lets pending work finish before endAll closes the activities. Timber and Toothpick
     * are then reset so one test's loggers and scopes never reach the next.
     */
    @After
    fun tearDown() {
        settle()
        endAll()
        Timber.uprootAll()
        Toothpick.reset()
    }

    @Test
    fun servicesAreReorderedAndOneIsRenamed() {
        val home = signInPaid("cal@example.com", "Cal")
        // Both services are created through the API, so the list opens with exactly two rows: Cut
        // at cost 2500 and Shave at 1500. Their ids are kept so their stored order can be checked
        // after the drag.
        val first = api("POST", "v1/barber/$barberId/service", mapOf("name" to "Cut", "cost" to 2500, "duration" to 30))["id"]
        val second = api("POST", "v1/barber/$barberId/service", mapOf("name" to "Shave", "cost" to 1500, "duration" to 15))["id"]
        drawer(home, R.id.nav_services)
        var list: RecyclerView? = null
        // The list is captured on every try, and the wait ends once its adapter holds both
        // services.
        follow(home) { list = it.resumed(ServicesFragment::class.java)?.view?.findViewById(R.id.services_list); (list?.adapter?.itemCount ?: 0) == 2 }
        // Measuring and laying out by hand makes the RecyclerView create view holders for
        // positions 0 and 1, which the drag calls below need.
        list!!.measure(0, 0)
        list!!.layout(0, 0, 1000, 1000)
        val adapter = list!!.adapter as ServicesAdapter
        val (top, below) = list!!.findViewHolderForAdapterPosition(0)!! to list!!.findViewHolderForAdapterPosition(1)!!
        // The adapter's drag callbacks are called in the order a real drag makes them: start, move
        // the top row onto the one below, end. Afterwards the service's orders map for this barber
        // must give Shave 0 and Cut 1.
        adapter.onItemDragStart(top)
        adapter.onItemDragMoving(top, below)
        adapter.onItemDragEnd(top)
        follow(home) { order(second) == 0 && order(first) == 1 }

        // The row now at the top, whether or not the list has been laid out since the move.
        list!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        follow(home) { it.resumed(ServiceDetailsFragment::class.java)?.view?.findViewById<EditText>(R.id.service_name)?.text.toString() == "Shave" }
        // The name field of the opened service, Shave, is replaced. Saving from the toolbar must
        // change that service's stored name to Hot shave.
        home.resumed(ServiceDetailsFragment::class.java)!!.requireView().findViewById<EditText>(R.id.service_name).setText("Hot shave")
        shadowOf(home).clickMenuItem(R.id.item_save)
        follow(home) { synchronized(server.store) { server.store.services[second]!!["name"] } == "Hot shave" }
    }

    @Test
    fun theScheduleGetsADayOffADayOnAndNewHours() {
        val home = signInPaid("gil@example.com", "Gil")
        drawer(home, R.id.nav_schedule)
        var list: RecyclerView? = null
        // The list counts as loaded once it has at least one row. Its reference is kept for the
        // workday toggle further down.
        follow(home) { list = it.resumed(ScheduleFragment::class.java)?.view?.findViewById(R.id.schedule_list); (list?.adapter?.itemCount ?: 0) > 0 }
        val screen = home.resumed(ScheduleFragment::class.java)!!.requireView()
        // Adding a day off opens a date picker tagged day_off, and today is picked. The day on
        // uses the tag day_on and a date three days ahead. Each step must leave exactly one day of
        // its kind for this barber in the store.
        screen.findViewById<View>(R.id.add_day_off).performClick()
        pickDate(home, "day_off", 0)
        follow(home) { days("off") == 1 }
        screen.findViewById<View>(R.id.add_day_on).performClick()
        pickDate(home, "day_on", 3)
        follow(home) { days("on") == 1 }

        // Counts the enabled workdays across all of this barber's schedules. The count taken
        // before the toggle must differ from the count after saving.
        val workdays = { synchronized(server.store) { server.store.schedulesOf(barberId).flatMap { s -> (s["workdays"] as List<*>).filter { (it as Map<*, *>)["enabled"] == true } }.size } }
        val before = workdays()
        list!!.measure(0, 0)
        // A 4000-pixel-high layout ensures row 0 is bound, so its weekday checkbox exists to be
        // clicked.
        list!!.layout(0, 0, 1000, 4000)
        list!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.weekday_check).performClick()
        // The save button is expected to show only after a change, so the test waits until it is
        // shown before clicking it.
        follow(home) { screen.findViewById<View>(R.id.save_schedule).isShown }
        screen.findViewById<View>(R.id.save_schedule).performClick()
        follow(home) { workdays() != before }
    }

    @Test
    fun signingInStoresEachScheduleWithItsOwnHours() {
        val shop = server.addShop("Rex's Barbers")
        server.setSubscription("brand_$shop", paid = true)
        val rex = server.addBarber(shop, "rex@example.com", "secret7", "Rex", "Moss")
        // A later schedule whose Monday runs from 10:00, beside the first one's Monday from 9:00.
        synchronized(server.store) {
            // A new schedule id is made with the sch prefix. All seven weekdays are built with the
            // arguments 10, 0, 14, 0, and only day 1 gets true as its second argument.
            val id = server.store.id("sch")
            server.store.schedules[id] = obj("id" to id, "barberId" to rex, "startDate" to LocalDate.now().plusMonths(1), "endDate" to null,
                "workdays" to (1..7).map { server.store.weekday(it, it == 1, 10, 0, 14, 0) })
        }
        // Signing in is expected to copy both schedules into Realm. Reading Monday, weekDay 1,
        // from each stored schedule must give the start hours 9 and 10, so neither schedule took
        // the other's hours.
        follow(signIn("rex@example.com", "secret7")) { it is HomeActivity }
        val mondays = Realm.getDefaultInstance().where(Schedule::class.java).findAll().map { s -> s.workdays.first { it.weekDay == 1.toShort() }.startHour }
        // Sorting makes the check independent of the order in which Realm returns the schedules.
        assertEquals(listOf<Short>(9, 10), mondays.sorted())
    }

    @Test
    fun paymentsShowTheBankAccountTakeADebitCardAndPayTheBalanceOut() {
        val home = signInPaid("hugo@example.com", "Hugo")
        // The bank account is added through the API. The payments screen must then show the bank
        // name with the last four digits of account number 000123456789, as ****6789.
        api("POST", "v1/barber/$barberId/bank-account", mapOf("account_number" to "000123456789", "routing_number" to "110000000",
            "date_of_birth" to "1990-01-01", "first_name" to "Hugo", "last_name" to "Moss"))
        // A 5000 card charge is made, then every sale so far is moved two days into the past. The
        // later 2000 charge is left dated today.
        api("POST", "v1/barber/$barberId/charge/card", mapOf("amount" to 5000, "paymentToken" to cardToken()))
        synchronized(server.store) { server.store.sales.values.forEach { it["createdAt"] = java.time.Instant.now().minus(Duration.ofDays(2)) } }
        drawer(home, R.id.nav_payments)
        follow(home) { it.resumed(PaymentProcessingFragment::class.java)?.view?.findViewById<TextView>(R.id.bank_info)?.text.toString() == "Test Bank ****6789" }
        // Editing the bank account opens an in-app web page whose last loaded URL contains
        // bank-account. Back must return to the payments screen.
        home.resumed(PaymentProcessingFragment::class.java)!!.requireView().findViewById<View>(R.id.edit_bank_account).performClick()
        follow(home) { it.resumed(BrowserFragment::class.java) != null }
        assertTrue(shadowOf(home.resumed(BrowserFragment::class.java)!!.requireView() as WebView).lastLoadedUrl.contains("bank-account"))
        home.onBackPressed()
        follow(home) { it.resumed(PaymentProcessingFragment::class.java) != null }

        // The add action is clicked only after the fragment's menu is visible, so the item exists
        // when it is clicked.
        follow(home) { it.resumed(PaymentProcessingFragment::class.java)?.isMenuVisible == true }
        shadowOf(home).clickMenuItem(R.id.action_add)
        follow(home) { it.resumed(NewCardFragment::class.java)?.view?.findViewById<View>(R.id.card_input) != null }
        val card = home.resumed(NewCardFragment::class.java)!!.requireView().findViewById<CardMultilineWidget>(R.id.card_input)
        // The card details are typed into the widget. After saving, the debit card holder must be
        // visible and show the number masked to its last four digits: ******5556.
        card.setCardNumber("4000056655665556")
        card.setExpiryDate(12, 2040)
        card.setCvcCode("123")
        shadowOf(home).clickMenuItem(R.id.item_save)
        follow(home) { it.resumed(PaymentProcessingFragment::class.java)?.view?.takeIf { v -> v.findViewById<View>(R.id.debit_card_info_holder).isVisible }
            ?.findViewById<TextView>(R.id.card_number_text)?.text.toString() == "******5556" }

        api("POST", "v1/barber/$barberId/charge/card", mapOf("amount" to 2000, "paymentToken" to cardToken())) // today's, still pending
        // Tapping the saved card opens the payout screen.
        home.resumed(PaymentProcessingFragment::class.java)!!.requireView().findViewById<View>(R.id.debit_card_info_holder).performClick()
        var payout: View? = null
        // The balance must read $50.00. Only the 5000 sale moved back two days counts, so the 2000
        // charge from today must not make it $70.00. The wait also needs the payout button visible
        // and enabled, and payout keeps that button.
        follow(home) { it.resumed(InstantPayoutFragment::class.java)?.view?.takeIf { v -> v.findViewById<TextView>(R.id.balance).text.toString() == "$50.00" }
            ?.findViewById<View>(R.id.initiate_payment_btn).also { b -> payout = b }?.let { b -> b.isVisible && b.isEnabled } == true }
        payout!!.performClick()
        // After the payout, the barber's paidOut in the store must equal the 5000 balance.
        follow(home) { synchronized(server.store) { server.store.barbers[barberId]!!["paidOut"] } == 5000 }
        // Flipping the automatic transfer switch is expected to put a save item in the toolbar
        // menu. Running that item must store autoInstantPayout true on the barber's debit card.
        home.resumed(InstantPayoutFragment::class.java)!!.requireView().findViewById<View>(R.id.automatic_transfer_switch).performClick()
        follow(home) { it.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.item_save) != null }
        home.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.item_save, 0)
        follow(home) { synchronized(server.store) { server.store.debitCards[barberId]!!["autoInstantPayout"] } == true }
    }

    @Test
    fun anInactiveShopIsActivatedThroughTheChecklist() {
        // The lambda receives the brand and disables that brand's shop in the store, so home is
        // expected to show the shop-not-active card.
        val home = signInPaid("ida@example.com", "Ida") { brand ->
            server.store.shops.values.first { it["brandId"] == brand }["enabled"] = false
        }
        // A service and a bank account are set up through the API before the checklist opens.
        api("POST", "v1/barber/$barberId/service", mapOf("name" to "Cut", "cost" to 2500, "duration" to 30))
        api("POST", "v1/barber/$barberId/bank-account", mapOf("account_number" to "000123456789", "routing_number" to "110000000",
            "date_of_birth" to "1990-01-01", "first_name" to "Ida", "last_name" to "Moss"))
        follow(home) { it.findViewById<View>(R.id.shop_not_active_card).isVisible }
        home.findViewById<View>(R.id.shop_not_active_card).performClick()
        var list: View? = null
        // buttons gives a map keyed by button label. The wait ends once an Activate account entry
        // exists, and list keeps the checklist's view for the clicks below.
        follow(home) { list = it.resumed(SelfOnboardingFragment::class.java)?.view; list?.let { v -> buttons(v).containsKey("Activate account") } == true }
        // The debit card entry must open NewCardFragment. Going back must return to the same
        // checklist, which still offers Activate account.
        click(list!!, "Add a debit card for payouts")
        follow(home) { it.resumed(NewCardFragment::class.java) != null }
        home.onBackPressed()
        follow(home) { buttons(list!!).containsKey("Activate account") }
        click(list!!, "Activate account")
        // Activation must end with the appointments list visible and the checklist gone.
        follow(home) { it.findViewById<View>(R.id.list_appointments).isVisible && it.resumed(SelfOnboardingFragment::class.java) == null }
        // brand here is the imported OldApp.brand, not the lambda's parameter above. The shop must
        // be enabled again in the store.
        assertEquals(true, synchronized(server.store) { server.store.shops.values.first { it["brandId"] == brand }["enabled"] })
    }

    @Test
    fun settingsOpenTheTermsPage() {
        val home = signInPaid("dee@example.com", "Dee")
        drawer(home, R.id.nav_settings)
        follow(home) { it.resumed(SettingsFragment::class.java) != null }
        home.resumed(SettingsFragment::class.java)!!.requireView().findViewById<View>(R.id.settings_tos).performClick()
        follow(home) { it.resumed(BrowserFragment::class.java) != null }
        val page = home.resumed(BrowserFragment::class.java)!!.requireView() as WebView
        // The web page must load exactly the app's terms_of_service_link string.
        assertEquals(home.getString(R.string.terms_of_service_link), shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun theCardItemShowsOnceTheCardSalesReachTheThresholdAndTheDrawerOpensAgain() {
        val home = signInPaid("ana@example.com", "Ana")
        val item = home.findViewById<NavigationView>(R.id.navigation_view).menu.findItem(R.id.nav_squire_card)
        // The card item starts hidden. A card charge of 100000 is expected to reach the sales
        // threshold, and reopening the drawer must then show the item before it is run.
        follow(home) { !item.isVisible }
        api("POST", "v1/barber/$barberId/charge/card", mapOf("amount" to 100000, "paymentToken" to cardToken()))
        home.findViewById<DrawerLayout>(R.id.drawer).openDrawer(GravityCompat.START, false)
        follow(home) { item.isVisible }
        drawer(home, R.id.nav_squire_card)
        follow(home) { it.resumed(BrowserFragment::class.java) != null }
        assertTrue(shadowOf(home.resumed(BrowserFragment::class.java)!!.requireView() as WebView).lastLoadedUrl.contains("barber/capital/dashboard"))
    }

    @Test
    fun aCardLinkOpensItsPageInTheApp() {
        val home = signInPaid("eli@example.com", "Eli")
        // link builds the Intent that a card link produces. Its component must be HomeActivity,
        // and the test delivers it to the running home with newIntent.
        val intent = link("https://app.barbershop-portal.example/barber/capital/offer?id=7")
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        started.last().newIntent(intent)
        follow(home) { it.resumed(BrowserFragment::class.java) != null }
        val page = home.resumed(BrowserFragment::class.java)!!.requireView() as WebView
        // The page loaded in the app keeps the link's path and id, with containerApp=true added as
        // the first query parameter.
        assertEquals("https://app.barbershop-portal.example/barber/capital/offer?containerApp=true&id=7", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun theProfileIsEditedAndGetsAPhotoFromTheGallery() {
        val home = signInPaid("gus@example.com", "Gus")
        // Read storage permission is granted on the application's shadow before the gallery is
        // used.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        drawer(home, R.id.nav_settings)
        follow(home) { it.resumed(SettingsFragment::class.java)?.view?.findViewById<View>(R.id.settings_edit_profile)?.isVisible == true }
        home.resumed(SettingsFragment::class.java)!!.requireView().findViewById<View>(R.id.settings_edit_profile).performClick()
        follow(home) { it.resumed(ProfileFragment::class.java)?.view?.findViewById<TextView>(R.id.profile_first_name)?.text.toString() == "Gus" }
        // The first name field is set directly, and the save must then reach the server as Angus.
        home.resumed(ProfileFragment::class.java)!!.requireView().findViewById<TextView>(R.id.profile_first_name).text = "Angus"
        Thread.sleep(500) // the profile takes a field's text once the typing pauses
        shadowOf(home).clickMenuItem(R.id.item_save)
        follow(home) { synchronized(server.store) { server.store.barbers[barberId]!!["firstName"] } == "Angus" }

        // Saving returns to settings. Reopening the profile must show Angus before the avatar is
        // changed.
        follow(home) { it.resumed(SettingsFragment::class.java) != null }
        home.resumed(SettingsFragment::class.java)!!.requireView().findViewById<View>(R.id.settings_edit_profile).performClick()
        follow(home) { it.resumed(ProfileFragment::class.java)?.view?.findViewById<TextView>(R.id.profile_first_name)?.text.toString() == "Angus" }
        home.resumed(ProfileFragment::class.java)!!.requireView().findViewById<View>(R.id.profile_edit_avatar).performClick()
        // The avatar button shows a fragment tagged choose_photo. Its gallery button starts a pick
        // for result, which is posted, so the main looper is idled before the request is read.
        follow(home) { (it as FragmentActivity).supportFragmentManager.findFragmentByTag("choose_photo")?.view != null }
        (home as FragmentActivity).supportFragmentManager.findFragmentByTag("choose_photo")!!.requireView().findViewById<View>(R.id.choose_from_gallery_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pick = shadowOf(home).nextStartedActivityForResult
        shadowOf(app).nextStartedActivity // the gallery chooser, answered here
        // An 8 by 8 bitmap is saved as a JPEG at quality 90 in the cache directory, so the result
        // carries a URI to a real file.
        val photo = java.io.File(app.cacheDir, "picked.jpg").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // RESULT_OK with the file's URI is returned to the recorded pick request. The store must
        // then hold a photo whose owner is this barber.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        follow(home) { synchronized(server.store) { server.store.photos.values.any { it["owner"] == barberId } } }
    }

    @Test
    fun thePasswordIsChangedFromTheProfile() {
        val home = signInPaid("fin@example.com", "Fin")
        drawer(home, R.id.nav_settings)
        follow(home) { it.resumed(SettingsFragment::class.java)?.view?.findViewById<View>(R.id.settings_edit_profile)?.isVisible == true }
        home.resumed(SettingsFragment::class.java)!!.requireView().findViewById<View>(R.id.settings_edit_profile).performClick()
        follow(home) { it.resumed(ProfileFragment::class.java)?.view?.findViewById<TextView>(R.id.profile_first_name)?.text.toString() == "Fin" }
        home.resumed(ProfileFragment::class.java)!!.requireView().findViewById<View>(R.id.profile_change_password).performClick()
        follow(home) { it.resumed(ChangePasswordFragment::class.java) != null }
        val form = home.resumed(ChangePasswordFragment::class.java)!!.requireView()
        // The old password field gets secret7, then the new password better8 is typed twice.
        form.findViewById<EditText>(R.id.old_pass_field).setText("secret7")
        form.findViewById<EditText>(R.id.new_pass_field).setText("better8")
        form.findViewById<EditText>(R.id.repeat_pass_field).setText("better8")
        form.findViewById<View>(R.id.reset_button).performClick()
        // The password is looked up through the barber's userId in the users map. The change
        // counts once that user's stored password is better8, and the profile screen must come
        // back.
        follow(home) { synchronized(server.store) { server.store.barbers[barberId]!!["userId"].let { u -> server.store.users[u]!!["password"] } } == "better8" }
        follow(home) { it.resumed(ProfileFragment::class.java) != null }
    }

    // ---- helpers --------------------------------------------------------------------------

    private fun days(kind: String) = synchronized(server.store) { server.store.days.values.count { it["barberId"] == barberId && it["kind"] == kind } }

    /** Answers the date picker shown under [tag] with the day [daysAhead] days from today. */
    private fun pickDate(home: Activity, tag: String, daysAhead: Long) {
        // The picker is looked up by tag in the fragment manager and kept once its view exists.
        var picker: DatePickerDialog? = null
        follow(home) { picker = (it as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as DatePickerDialog?; picker?.view != null }
        val day = LocalDate.now().plusDays(daysAhead)
        // onDayOfMonthSelected takes a zero-based month, so monthValue minus 1 is passed: a date
        // in March, monthValue 3, goes in as 2.
        picker!!.onDayOfMonthSelected(day.year, day.monthValue - 1, day.dayOfMonth)
        picker!!.requireView().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
        // After OK confirms the date, the main looper is idled so posted callbacks run before the
        // caller checks the store.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Positions are stored per barber inside the service's orders map. The result is null when
     * that map is absent or has no entry for barberId.
     */
    private fun order(serviceId: Any?) = synchronized(server.store) { (server.store.services[serviceId]!!["orders"] as? Map<*, *>)?.get(barberId) }

    /**
     * Runs a drawer item's menu action directly, without opening the drawer first.
     */
    private fun drawer(home: Activity, item: Int) {
        home.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)
    }

    /** A card token as the app makes it from a card's input. */
    private fun cardToken(): String = Stripe(app, "pk_test_jobs").createCardTokenSynchronous(Card.create("4242424242424242", 12, 2040, "123")).id

    companion object {
        /**
         * One server is started for the class and stored in OldApp.server, where the imported
         * OldApp helpers and the store checks find it.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startServer()
        }
    }
}
