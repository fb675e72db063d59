/*
 * Drives the charge flow as a user would. charge fills the stub server's store with a barber, an
 * optional tax, a customer, a service and one appointment for today, then opens home, taps the
 * appointment on the calendar and presses the details' primary button until the sale screen holds
 * a sale. The appointment's id is kept in a shared field, which recordedSale later uses to find
 * the sale the backend stored. await, screen and state poll the running app through follow over
 * every fragment in the activity's tree, so callers wait for screens and states instead of
 * sleeping.
 */
package com.privovik.commander.screens.charges

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.follow
import com.privovik.commander.AppRunner.openHome
import com.privovik.commander.AppRunner.signInPaidBarber
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.screens.appointment.details.AppointmentDetails
import com.privovik.commander.screens.appointment.details.AppointmentDetailsFragment
import com.privovik.commander.screens.charges.create_sale.CreateSale
import com.privovik.commander.screens.charges.create_sale.CreateSaleFragment
import com.privovik.commander.screens.home.calendar.calendar.Calendar
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.stubs.server.Obj
import com.privovik.stubs.server.StubServer
import com.privovik.stubs.server.obj
import com.privovik.stubs.server.objs
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import toothpick.ktp.KTP

/** The steps the charge and reader tests share: a booked appointment charged from the calendar, and waiting for screens. */
object ChargeSteps {

    /**
     * Set by each charge call and read by recordedSale and the tests. Reading it before any charge
     * throws, and a later charge replaces it.
     */
    lateinit var appointmentId: String

    /**
     * Signs a new barber in (of a shop with the given settings), books an appointment for today and
     * opens it from the calendar and charges it from its details.
     */
    fun charge(server: StubServer, cost: Int, taxPercent: Double? = null, vararg shop: Pair<String, Any?>): Activity {
        val username = "barber${server.store.users.size}@example.com"
        val barberId = signInPaidBarber(server, username)
        // Settings are merged into the barber's shop record, and then the app logs in again so its
        // session is fetched after the change. With no settings both steps are skipped.
        if (shop.isNotEmpty()) {
            synchronized(server.store) { server.store.shopOf(server.store.barber(barberId)).putAll(shop) }
            runBlocking { KTP.openScope(app).getInstance(AuthManager::class.java).login(username, "secret1") }
        }
        // All seeding happens under the store's lock, the same lock every other store access here
        // takes, so the records appear together.
        appointmentId = synchronized(server.store) {
            val store = server.store
            val barber = store.barber(barberId)
            // The list is empty when taxPercent is null, and otherwise holds the one tax addTax
            // returns. For example, 10.0 on a 3000 service gives the 300 tax the tests expect.
            val taxes = listOfNotNull(taxPercent?.let { server.addTax(barber["shopId"] as String, "Tax", it) })
            val client = store.newCustomer(barberId, obj("firstName" to "Bob", "lastName" to "Ray"))
            val service = obj("id" to store.id("sv"), "shopId" to barber["shopId"], "barberId" to barberId, "name" to "Haircut",
                "cost" to cost, "duration" to 30, "tax" to taxes, "createdAt" to store.now()).also { store.services[it["id"] as String] = it }
            val id = store.id("a")
            // Booked at 10:00 UTC today with the one service, no sale and no tip, so today's
            // calendar lists it and the charge starts from nothing paid.
            store.appointments[id] = obj("id" to id, "shopId" to barber["shopId"], "barberId" to barberId, "customerId" to client["id"],
                "dateTime" to LocalDate.now(ZoneOffset.UTC).atTime(10, 0).toInstant(ZoneOffset.UTC), "duration" to 30,
                "services" to store.appointmentServices(obj("appointment_service" to listOf(obj("serviceId" to service["id"])))),
                "status" to 0, "isRecurring" to false, "recurrEveryNumDays" to 0, "confirmationCode" to "ABC123", "saleId" to null,
                "tipAmount" to 0, "noShow" to false, "createdAt" to store.now(), "updatedAt" to store.now())
            id
        }
        val main = openHome()
        // Waits for the calendar's state, not only its fragment, to list the appointment, because
        // the fragment can be resumed before its timesheet holds it.
        val calendar = main.await(EffektFragment::class.java) { f ->
            (f.viewModel.state.value as? Calendar.State)?.timesheet?.optionalData?.appointments?.any { it.id == appointmentId } == true
        }
        // The message carries the appointment object taken from the state itself. The non-null
        // assertions hold because await returned only after that state listed it.
        @Suppress("UNCHECKED_CAST")
        (calendar as EffektFragment<Calendar.State, Calendar.Msg, *>).dispatch(
            Calendar.Msg.OnAppointmentClick(calendar.viewModel.state.value!!.timesheet.optionalData!!.appointments.first { it.id == appointmentId })
        )
        main.screen(AppointmentDetailsFragment::class.java).dispatch(AppointmentDetails.Msg.OnPrimaryButtonClicked)
        main.state<CreateSale.State>(CreateSaleFragment::class.java) { it.sale != null }
        return main
    }

    /** The sale kept for the charged appointment. */
    fun recordedSale(server: StubServer): Obj = synchronized(server.store) {
        // single throws unless exactly one stored sale has an item whose id is the appointment's,
        // so a missing or duplicated sale fails the test.
        server.store.sales.values.single { sale -> sale["items"].objs().any { it["id"] == appointmentId } }
    }

    fun <T : Fragment> Activity.screen(type: Class<T>): T = await(type)

    /** Runs the app until a resumed fragment of [type] passes [ok]; returns it. */
    fun <T : Fragment> Activity.await(type: Class<T>, ok: (T) -> Boolean = { true }): T {
        var found: T? = null
        // found is written only inside the check, on the first resumed fragment of the type that
        // passes ok. found!! below counts on follow having returned after the check passed.
        follow(this) { activity -> all(activity).filterIsInstance(type).firstOrNull { it.isResumed && ok(it) }?.also { found = it } != null }
        return found!!
    }

    /** Runs the app until the screen of [type] has a state that passes [ok]; returns that state. */
    @Suppress("UNCHECKED_CAST")
    fun <S> Activity.state(type: Class<out EffektFragment<*, *, *>>, ok: (S) -> Boolean = { true }): S =
        await(type) { f -> (f.viewModel.state.value as S?)?.let(ok) == true }.viewModel.state.value as S

    /**
     * Collects fragments depth-first, each parent before its children. An activity that is not a
     * FragmentActivity yields an empty list.
     */
    private fun all(activity: Activity): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::walk)
        return (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.flatMap(::walk).orEmpty()
    }
}
