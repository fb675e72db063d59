/*
 * Provides the appointment domain layer on top of the appointment, day and user repositories. It
 * loads lists of appointments, sales, charges and days off, creates and updates bookings, and runs
 * cash, saved-card and new-card payments. For list reads, it picks a cache strategy from
 * CacheManager by bucket name, then zips four sources into one sorted ApptListItem list. For
 * new-card charges, it first turns a Stripe Card into a token id with createPaymentMethod, then
 * builds a SaleOrder of items, tips and one payment request and sends it through chargeSaleOrder.
 * The shop time zone is read once, lazily, by blocking on the barber record.
 */
package com.privovik.squirecommander.domain.interactor.appointments

import android.content.SharedPreferences
import com.privovik.commander.data.analytics.Events
import com.privovik.squirecommander.app.OldCommander
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.Strategy
import com.privovik.squirecommander.data.entity.Appointment
import com.privovik.squirecommander.data.entity.Charge
import com.privovik.squirecommander.data.entity.Day
import com.privovik.squirecommander.data.entity.Sale
import com.privovik.squirecommander.data.entity.Service
import com.privovik.squirecommander.data.managers.CacheManager
import com.privovik.squirecommander.data.repository.AppointmentRepository
import com.privovik.squirecommander.data.repository.DayRepository
import com.privovik.squirecommander.data.repository.UserRepository
import com.privovik.squirecommander.domain.entity.ApptListItem
import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.privovik.squirecommander.domain.entity.DayDomain
import com.privovik.squirecommander.domain.entity.Payment
import com.privovik.squirecommander.domain.entity.PaymentType
import com.privovik.squirecommander.domain.entity.SaleChargeItem
import com.privovik.squirecommander.domain.entity.SaleItem
import com.privovik.squirecommander.domain.entity.SaleOrder
import com.privovik.squirecommander.domain.entity.Tip
import com.privovik.squirecommander.domain.mapper.AppointmentMapper
import com.privovik.squirecommander.network.models.NewAppointmentRequest
import com.privovik.squirecommander.utils.DateUtils
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.Card
import com.stripe.android.model.Token
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function4
import io.realm.Realm
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import kotlin.math.roundToInt

class AppointmentsInteractorImpl @Inject constructor(
    private val appointmentRepository: AppointmentRepository,
    private val dayRepository: DayRepository,
    private val userRepository: UserRepository,
    private val cacheManager: CacheManager,
    @param:OldCommander private val sharedPrefs: SharedPreferences,
    private val stripe: Stripe
) : AppointmentsInteractor {

    /**
     * Resolved on first access by blocking on getBarber, so the first caller's thread waits for
     * the load. A barber with no shop or no timezone falls back to "UTC".
     */
    private val timeZone: TimeZone by lazy {
        userRepository.getBarber()
            .map { it.shop?.timezone ?: "UTC" }
            .map { TimeZone.getTimeZone(it) }
            .blockingGet()
    }

    override fun getShopTimezone(): TimeZone {
        return timeZone
    }

    /**
     * Merges the four zipped results into one mixed list in a fixed order: mapped appointments,
     * days off as DayDomain, then sales, then charges. The callers then sort this list by time, so
     * the insertion order does not survive.
     */
    private val combineRequest = Function4 { appts: List<Appointment>, sales: List<Sale>, charges: List<Charge>, daysOff: List<Day> ->
        val list = ArrayList<ApptListItem>()
        list.addAll(AppointmentMapper().toDomain(appts))
        list.addAll(daysOff.map { DayDomain.fromDay(it) })
        list.addAll(sales)
        list.addAll(charges)
        list
    }

    /**
     * Sets the default bucket for later getStrategy calls that pass no custom bucket, such as the
     * one in getPastForClient.
     */
    init {
        cacheManager.setBucket("appointments")
    }

    /**
     * If the first element is Realm-managed, the whole list is copied out into detached objects
     * that stay usable after the temporary Realm instance is closed by use. An empty list or an
     * unmanaged list passes through unchanged.
     */
    override fun getUpcoming(): Single<List<Appointment>> {
        return appointmentRepository.loadUpcoming(cacheManager.getStrategy(customBucket = "appt_upcoming"))
            .map {
                if (it.isNotEmpty() && it[0].isManaged) {
                    Realm.getDefaultInstance().use { realm -> realm.copyFromRealm(it) }
                } else {
                    it
                }
            }
    }

    /**
     * Works the same way as getUpcoming, but reads past appointments under the "appt_past" bucket.
     */
    override fun getPast(): Single<List<Appointment>> {
        return appointmentRepository.loadPast(cacheManager.getStrategy(customBucket = "appt_past"))
            .map {
                if (it.isNotEmpty() && it[0].isManaged) {
                    Realm.getDefaultInstance().use { realm -> realm.copyFromRealm(it) }
                } else {
                    it
                }
            }
    }

    override fun getPastForClient(clientId: String): Single<List<ApptListItem>> {
        return appointmentRepository.loadPastForClient(cacheManager.getStrategy(), clientId)
            .onErrorResumeNext {
                appointmentRepository.loadPastForClient(Strategy.Cache, clientId)
            }
            .map { AppointmentMapper().toDomain(it) }
    }

    override fun getAppointmentsDaysOffSalesCharges(past: Boolean): Single<List<ApptListItem>> {
        val strategy = cacheManager.getStrategy(customBucket = if (past) "appt_past" else "appt_upcoming")

        return loadAppointmentsDaysOffSalesCharges(strategy, past)
    }

    /**
     * Differs from getAppointmentsDaysOffSalesCharges only in passing true as the first
     * getStrategy argument. The bucket names are the same.
     */
    override fun refreshAppointmentsDaysOffSalesCharge(past: Boolean): Single<List<ApptListItem>> {
        val strategy = cacheManager.getStrategy(true, if (past) "appt_past" else "appt_upcoming")

        return loadAppointmentsDaysOffSalesCharges(strategy, past)
    }

    private fun loadAppointmentsDaysOffSalesCharges(strategy: Strategy, past: Boolean): Single<List<ApptListItem>> {
        // The cutoff day for days off comes from the repository's time zone, while the sorting
        // below uses this class's lazily loaded shop time zone.
        val date = DateUtils.currentDayInTimezone(appointmentRepository.timeZone)

        return if (past) {
            // Single.zip waits for all four sources, and an error from any one of them fails the
            // whole result. Cancelled appointments are dropped before merging, and past items are
            // sorted newest first.
            Single.zip(
                appointmentRepository.loadPast(strategy).map { it.filter { !it.isCancelled } },
                appointmentRepository.loadSales(strategy, past),
                appointmentRepository.loadCharges(strategy, past),
                dayRepository.getPastDaysOff(userRepository.getBarberId(), strategy, date.time),
                combineRequest
            )
                .map { it.sortedByDescending<ApptListItem, Date> { appt -> appt.getFullTimeForTimezone(timeZone) } }
        } else {
            // Upcoming items are sorted in ascending time, so the nearest one comes first.
            Single.zip(
                appointmentRepository.loadUpcoming(strategy).map { it.filter { !it.isCancelled } },
                appointmentRepository.loadSales(strategy, past),
                appointmentRepository.loadCharges(strategy, past),
                dayRepository.getUpcomingDaysOff(userRepository.getBarberId(), strategy, date.time),
                combineRequest
            )
                .map { it.sortedBy { appt -> appt.getFullTimeForTimezone(timeZone) } }
        }
    }

    override fun getAppointmentById(id: String): Observable<Appointment> {
        return appointmentRepository.loadAppointment(id)
    }

    override fun getSaleOrChargeById(id: String): Single<SaleChargeItem> {
        return appointmentRepository.getSaleOrCharge(id)
    }

    override fun refundSale(id: String): Single<Sale> {
        return appointmentRepository.refundSale(id)
    }

    override fun refundCharge(id: String): Single<Charge> {
        return appointmentRepository.refundCharge(id)
    }

    override fun createAppointment(
        customer: CustomerDomain,
        services: Set<Service>,
        dateTime: String,
        isRecurring: Boolean,
        recurrEveryNumDays: Int?,
        forceSave: Boolean
    ): Single<Appointment> {
        // Exactly one of clientId and client is non-null. An existing customer is referenced by
        // id, and a new customer is sent in full.
        val clientId = if (customer.id != null) customer.id else null
        val client = if (customer.id == null) customer else null

        // A pending promo code from shared preferences is attached to the new booking. It is
        // cleared only after a successful booking, so a failed request keeps it for a retry.
        val promo = sharedPrefs.getString("promo", null)

        return appointmentRepository.create(NewAppointmentRequest(
            clientId,
            client,
            userRepository.getBarberId(),
            services.map { mapOf("serviceId" to it.id) },
            dateTime,
            0,
            true,
            "Commander Android",
            true,
            isRecurring,
            recurrEveryNumDays,
            promo,
            forceSave
        ))
            .doOnSuccess {
                SquireApplication.analytics.track("Appointment booked", Events.OLD_GENERATION_PARAM)

                // Resets both the promo code and its amount, so the next booking starts without a
                // promo.
                sharedPrefs.edit()
                    .putString("promo", null)
                    .putInt("promo_amount", 0)
                    .apply()
            }
    }

    override fun updateAppointment(
        id: String,
        customer: CustomerDomain,
        services: Set<Service>,
        dateTime: String,
        isRecurring: Boolean,
        recurrEveryNumDays: Int?,
        forceSave: Boolean
    ): Single<Appointment> {
        val client = if (customer.id != null) null else customer
        val clientId = if (customer.id != null) customer.id else null

        // Blocks the calling thread to read the stored appointment before choosing which request
        // to send.
        val payment = appointmentRepository.getAppointment(id).blockingGet().payment
        // Cash payments do not count as charged here, so a cash-paid appointment still gets the
        // full update below.
        val hasCharged = payment != null && payment.paymentType != "cash"

        // A non-cash payment exists: only the time and recurrence are sent
        if (hasCharged) {
            return appointmentRepository.update(id, NewAppointmentRequest().apply {
                this.dateTime = dateTime
                this.isRecurring = isRecurring
                this.recurrEveryNumDays = recurrEveryNumDays
            })
        }

        // This full update sends the client, the services and the barber. Unlike
        // createAppointment, it sends no promo code.
        return appointmentRepository.update(id, NewAppointmentRequest(
            clientId,
            client,
            userRepository.getBarberId(),
            services.map { mapOf("serviceId" to it.id) },
            dateTime,
            0,
            true,
            "Android",
            true,
            isRecurring,
            recurrEveryNumDays,
            forceSave = forceSave
        ))
            .doOnSuccess {
                SquireApplication.analytics.track("Appointment modified", Events.OLD_GENERATION_PARAM)
            }
    }

    override fun cancel(id: String, cancelAllRecurring: Boolean): Single<Appointment> {
        return appointmentRepository.cancel(id, cancelAllRecurring)
    }

    override fun refund(id: String, amount: Int): Single<Appointment> {
        return appointmentRepository.refund(id, amount)
    }

    override fun chargeWithCash(id: String): Single<Appointment> {
        return appointmentRepository.chargeWithCash(id)
            .doOnSuccess {
                SquireApplication.analytics.track("Appointment charged", mapOf("type" to "cash" + Events.OLD_GENERATION_PARAM))
            }
    }

    override fun chargeWithCard(appointmentId: String, cardId: String): Single<Appointment> {
        return appointmentRepository.chargeWithCard(appointmentId, cardId)
    }

    override fun customChargeWithCash(amount: Double): Completable {
        // Scaled by 100 and rounded to the nearest cent, so 12.5 becomes 1250.
        return appointmentRepository.customChargeWithCash((amount * 100).roundToInt(), "Custom Charge")
    }

    /**
     * The card is tokenized first, and an error at that step stops the chain before any order is
     * sent. The token becomes a NewCard payment for the same amount, alongside one "charge" sale
     * item that is attributed to the logged-in barber, with no tips.
     */
    override fun customChargeWithCard(card: Card, amount: Int): Single<SaleOrder> {
        return createPaymentMethod(card)
            .flatMap {
                val paymentType = PaymentType.NewCard(
                    it,
                    ""
                )
                val payment = Payment(amount = amount, type = paymentType)

                val saleItem = SaleItem(
                    null,
                    amount,
                    1,
                    userRepository.getBarberId(),
                    null,
                    "charge",
                    "Custom Charge"
                )

                val order = SaleOrder(emptyList(), listOf(saleItem), listOf(payment.request()))

                appointmentRepository.chargeSaleOrder(userRepository.getBarberId(), order)
            }

    }

    override fun setTip(id: String, tip: Int): Single<Appointment> {
        return appointmentRepository.setTip(id, tip)
    }

    override fun deleteDayOff(id: String): Completable {
        return dayRepository.deleteDayOff(userRepository.getBarberId(), id)
    }

    /**
     * After charging the saved card, the appointment is reloaded, so the caller receives its state
     * after payment rather than the SaleOrder.
     */
    override fun chargeAppointment(
        appointment: Appointment,
        tipAmount: Int,
        cardId: String
    ): Single<Appointment> {
        return chargeAppointment(appointment, PaymentType.ExistingCard(cardId, ""), tipAmount)
            .flatMap { appointmentRepository.reloadAppointment(appointment.id) }
    }

    /**
     * Tokenizes the card, then charges it, and returns the SaleOrder itself without reloading the
     * appointment.
     */
    override fun chargeAppointment(
        appointment: Appointment,
        tipAmount: Int,
        card: Card
    ): Single<SaleOrder> {
        return createPaymentMethod(card)
            .flatMap {
                chargeAppointment(appointment, PaymentType.NewCard(it, ""), tipAmount)
            }
    }

    override fun capture(paymentIntentId: String): Single<SaleOrder> {
        return appointmentRepository.capture(paymentIntentId)
    }

    /**
     * The payment covers only the appointment's totalCost, and the tip travels as a separate Tip
     * linked by payment.id. For example, a totalCost of 3000 with a tipAmount of 500 gives a
     * payment of 3000 and a 500 tip that references it. A tipAmount of zero or less sends no tip
     * entry at all.
     */
    private fun chargeAppointment(
        appointment: Appointment,
        paymentMethod: PaymentType,
        tipAmount: Int
    ): Single<SaleOrder> {
        val payment = Payment(amount = appointment.totalCost, type = paymentMethod)

        val saleItem = SaleItem(
            appointment.id,
            appointment.totalCost,
            1,
            null,
            appointment.customerId,
            "appointment"
        )

        val tip: List<Tip> = if (tipAmount > 0) {
            listOf(Tip(appointment.barberId, tipAmount, payment.id))
        } else emptyList()

        val order = SaleOrder(tip, listOf(saleItem), listOf(payment.request()))

        // The order is charged under the appointment's barberId, whereas customChargeWithCard uses
        // the logged-in barber's id.
        return appointmentRepository.chargeSaleOrder(appointment.barberId, order)
    }

    /**
     * Wraps Stripe's callback-based token call in a Single that emits the token id or the Stripe
     * exception. Each subscription starts a new token request.
     */
    private fun createPaymentMethod(card: Card): Single<String> {
        return Single.create { emitter ->
            emitter.setCancellable { }

            stripe.createCardToken(
                card,
                callback = object : ApiResultCallback<Token> {
                    override fun onSuccess(result: Token) {
                        emitter.onSuccess(result.id)
                    }

                    override fun onError(e: Exception) {
                        emitter.onError(e)
                    }
                }
            )
        }
    }
}
