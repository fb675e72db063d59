/*
 * Drives the register tab end to end under Robolectric: each test signs in a barber on the shared
 * StubServer, adds sales to its store, and opens the register through the bottom navigation. The
 * helpers read only what is on screen. rows collects item and cost text from the list, find
 * searches the activity window and any showing dialog, and tap clicks the nearest clickable
 * ancestor of a text. Every on-screen check goes through follow with a condition. Results arrive
 * only after the app has loaded them, so nothing is asserted until it holds.
 */
package com.privovik.commander.screens.register

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privovik.commander.AppRunner.follow
import com.privovik.commander.AppRunner.openHome
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.settle
import com.privovik.commander.AppRunner.signInPaidBarber
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.AppRunner.views
import com.privovik.commander.R
import com.privovik.commander.screens.register.details_flow.item.TransactionItemDetailsFragment
import com.privovik.commander.screens.register.details_flow.transaction.TransactionDetailsFragment
import com.privovik.commander.screens.register.home.RegisterHomeFragment
import com.privovik.commander.screens.register.home.transaction_filters.TransactionFiltersFragment
import com.privovik.commander.screens.register.home.transactions_date_picker.TransactionsDatePicker
import com.privovik.commander.screens.register.home.transactions_date_picker.TransactionsDatePickerFragment
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.stubs.server.StubServer
import com.privovik.stubs.server.objs
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber
import toothpick.Toothpick

/**
 * The register tab of a barber of a rental shop with the register permission: the transactions of
 * the picked days as the backend stand-in computes them from its sales.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterJobsTest {

    /**
     * Runs after each test: settle lets pending work finish, then the Timber trees are removed and
     * all Toothpick scopes are reset, so the next test builds its graph anew.
     */
    @After
    fun tearDown() {
        settle()
        Timber.uprootAll()
        Toothpick.reset()
    }

    @Test
    fun registerListsTodaysTransactionsWithTheirTotals() {
        val barber = signInPaidBarber(server, "reg1@example.com")
        seedSales(barber)
        val main = openRegister()
        // Two rows, not three: the sale from two days ago is not among today's transactions.
        follow(main) { rows(it).size == 2 }
        // Amounts are in cents, so 1500 shows as $15.00 and 2500 as $25.00. The 10:00 sale is
        // listed before the 11:00 one.
        assertEquals(listOf("Beard oil" to "$15.00", "Hair wax" to "$25.00"), rows(main))
    }

    @Test
    fun filtersAndDateRangeNarrowAndWidenTheList() {
        val barber = signInPaidBarber(server, "reg2@example.com")
        seedSales(barber)
        val main = openRegister()
        follow(main) { rows(it).size == 2 }

        tap(main, "Filter transactions")
        follow(main) { it.resumed(TransactionFiltersFragment::class.java) != null && find(it, "Cash") != null }
        tap(main, "Cash")
        tap(main, "Apply filters")
        // With the Cash filter applied, only Beard oil remains for today, because Hair wax was
        // added as a card sale.
        follow(main) { rows(it) == listOf("Beard oil" to "$15.00") }

        val register = main.resumed(RegisterHomeFragment::class.java)!!.requireView()
        // Clicking the toolbar shows the date picker inside the register view. The picker fragment
        // is looked up only after its container is shown.
        register.findViewById<View>(R.id.toolbar).performClick()
        follow(main) { register.findViewById<View>(R.id.datePickerContainer).isShown }
        val picker = main.resumed(TransactionsDatePickerFragment::class.java)!!
        // Two clicks make a range: the start day two days back first, then today.
        picker.dispatch(TransactionsDatePicker.Msg.OnDateClicked(LocalDate.now().minusDays(2)))
        picker.dispatch(TransactionsDatePicker.Msg.OnDateClicked(LocalDate.now()))
        val apply = register.findViewById<PrimaryButton>(R.id.applyBtn)
        follow(main) { apply.isEnabled }
        apply.button.performClick()
        // The Cash filter stays on for the wider range. The $9.00 cash sale from two days ago is
        // added before today's sale, and the card sale stays out.
        follow(main) { rows(it) == listOf("Old sale" to "$9.00", "Beard oil" to "$15.00") }
    }

    @Test
    fun aRangeSpanningAnEarlierPickedDayShowsTheDaysInBetween() {
        val barber = signInPaidBarber(server, "reg4@example.com")
        seedSales(barber)
        // A sale four days back, so a range from it to today has the seeded day two days back
        // lying strictly between its ends.
        server.addSale(barber, 500, description = "Comb", at = at(LocalDate.now().minusDays(4), 10))
        val main = openRegister()
        follow(main) { rows(it).size == 2 }
        val register = main.resumed(RegisterHomeFragment::class.java)!!.requireView()
        // Opens the picker, clicks each given day in order, waits for applyBtn to be enabled and
        // clicks it. One day picks that day alone, two days pick the range between them.
        fun pick(vararg days: LocalDate) {
            register.findViewById<View>(R.id.toolbar).performClick()
            follow(main) { register.findViewById<View>(R.id.datePickerContainer).isShown }
            val picker = main.resumed(TransactionsDatePickerFragment::class.java)!!
            days.forEach { picker.dispatch(TransactionsDatePicker.Msg.OnDateClicked(it)) }
            val apply = register.findViewById<PrimaryButton>(R.id.applyBtn)
            follow(main) { apply.isEnabled }
            apply.button.performClick()
        }
        pick(LocalDate.now().minusDays(4))
        // Picking only the day four days back shows just the comb sale, 500 cents shown as $5.00.
        follow(main) { rows(it) == listOf("Comb" to "$5.00") }
        pick(LocalDate.now().minusDays(4), LocalDate.now())
        // The day two days back was never clicked, yet its sale must appear once the range spans
        // it. Only its presence is checked, not the whole list.
        follow(main) { ("Old sale" to "$9.00") in rows(it) }
    }

    @Test
    fun itemOfATransactionIsRefunded() {
        val barber = signInPaidBarber(server, "reg3@example.com")
        // The id addSale returns is kept so the refunded item can be found in the store later.
        val charge = server.addSale(barber, 2500, "card", description = "Hair wax", at = at(LocalDate.now(), 11))
        val main = openRegister()
        follow(main) { rows(it).size == 1 }
        // The first tap hits the row in the register list and opens the transaction details. The
        // second tap, at the next "Hair wax", hits the item line inside those details.
        tap(main, "Hair wax")
        follow(main) { it.resumed(TransactionDetailsFragment::class.java) != null && find(it, "Hair wax") != null }
        tap(main, "Hair wax")
        follow(main) { it.resumed(TransactionItemDetailsFragment::class.java) != null && find(it, "Refund") != null }
        tap(main, "Refund")
        follow(main) { find(it, "Yes") != null }
        tap(main, "Yes")
        follow(main) { find(it, "Refunded") != null }
        // Read while synchronized on the store. single fails the test unless exactly one sold item
        // has the charge's id.
        val item = synchronized(server.store) { server.store.sales.values.flatMap { it["items"].objs() }.single { it["id"] == charge } }
        // A full refund: all 2500 cents of the item.
        assertEquals(2500, item["refundedAmount"])
    }

    /** Two sales today (cash, then card) and a cash sale two days ago. */
    private fun seedSales(barber: String) {
        server.addSale(barber, 1500, description = "Beard oil", at = at(LocalDate.now(), 10))
        server.addSale(barber, 2500, "card", description = "Hair wax", at = at(LocalDate.now(), 11))
        server.addSale(barber, 900, description = "Old sale", at = at(LocalDate.now().minusDays(2), 10))
    }

    /** The shop's zone is UTC. */
    private fun at(day: LocalDate, hour: Int): Instant = day.atTime(hour, 0).toInstant(ZoneOffset.UTC)

    /**
     * Switches the bottom navigation to the register tab and returns the activity once
     * RegisterHomeFragment is resumed.
     */
    private fun openRegister(): Activity {
        val main = openHome()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.tab_register
        return follow(main) { it.resumed(RegisterHomeFragment::class.java) != null }
    }

    /** The register list's rows: what was sold and the total. */
    private fun rows(activity: Activity): List<Pair<String, String>> {
        // Returns an empty list while the register is not resumed, so conditions on rows stay
        // false until it is.
        val list = activity.resumed(RegisterHomeFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.transactions) ?: return emptyList()
        // Reads only the children the RecyclerView currently holds. Children without an items text
        // view are dropped by mapNotNull.
        return (0 until list.childCount).map(list::getChildAt).mapNotNull { row ->
            row.findViewById<TextView>(R.id.items)?.let { it.text.toString() to row.findViewById<TextView>(R.id.cost).text.toString() }
        }
    }

    /** The view on screen (the activity's or a sheet's) that shows [text], if any. */
    private fun find(activity: Activity, text: String): View? =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .flatMap(::views).lastOrNull { (it as? TextView)?.text?.toString() == text && it.isShown }

    /** Taps the view showing [text], through the nearest view that takes taps. */
    private fun tap(activity: Activity, text: String) {
        // Climbs from the matched view through its parents to the first one with a click listener.
        // It throws if the text is not shown or if no ancestor takes clicks.
        generateSequence(find(activity, text)!!) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }


    /**
     * A single server serves the whole class. Nothing here clears its store between tests, and
     * each test signs in its own email.
     */
    companion object {
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startServer()
        }
    }
}
