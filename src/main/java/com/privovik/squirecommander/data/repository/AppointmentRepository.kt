/*
 * Keeps the barber's appointments, sales and charges in step between the SquireApi and a local
 * Realm cache. Calls that change an appointment send the request, store the returned appointment
 * with insertOrUpdate, then read it back through getAppointment, so callers get an unmanaged copy
 * from the cache. List loads take a Strategy: Network fetches, saves and falls back to the cache
 * on any error, while Cache queries Realm against the current day in the shop's time zone. Each
 * Realm read here opens the default instance, refreshes it, copies results out and closes it. The
 * lazily built timeZone is shared by all date-based queries.
 */
package com.privovik.squirecommander.data.repository

import com.privovik.squirecommander.data.Strategy
import com.privovik.squirecommander.data.entity.Appointment
import com.privovik.squirecommander.data.entity.Charge
import com.privovik.squirecommander.data.entity.Promocode
import com.privovik.squirecommander.data.entity.Sale
import com.privovik.squirecommander.domain.entity.SaleChargeItem
import com.privovik.squirecommander.domain.entity.SaleOrder
import com.privovik.squirecommander.network.api.SquireApi
import com.privovik.squirecommander.network.models.NewAppointmentRequest
import com.privovik.squirecommander.utils.DateUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import java.util.TimeZone
import javax.inject.Inject

class AppointmentRepository @Inject constructor(
    private val api: SquireApi,
    private val userRepository: UserRepository
) {

    /**
     * Resolved on first access and then kept for the repository's lifetime, so a later change to
     * the shop's timezone is not seen; a null shop or timezone falls back to "UTC", and the first
     * access runs getBarberBlocking on whatever thread touches it.
     */
    val timeZone: TimeZone by lazy {
        val zoneId = userRepository.getBarberBlocking().shop?.timezone ?: "UTC"
        TimeZone.getTimeZone(zoneId)
    }

    /*
     * Save
     */

    fun save(item: Appointment) = saveAny(item)

    /**
     * Unlike the single-item save, this rebuilds each appointment's promos as a fresh RealmList
     * with null entries dropped before the bulk insert.
     */
    fun save(items: List<Appointment>) {
        items.forEach { item ->
            val list = RealmList<Promocode>()
            list.addAll(item.promos.filterNotNull())
            item.promos = list
        }
        saveAny(items)
    }

    fun saveSale(item: Sale) = saveAny(item)

    fun saveSales(items: List<Sale>) = saveAny(items)

    fun saveCharge(item: Charge) = saveAny(item)

    fun saveCharges(items: List<Charge>) = saveAny(items)

    /*
     * Load upcoming/past appointments
     */

    fun loadUpcoming(strategy: Strategy = Strategy.Cache): Single<List<Appointment>> {
        return when (strategy) {
            Strategy.Network -> loadFromNetworkAndSave(Type.UPCOMING)
            Strategy.Cache -> loadFromCache(Type.UPCOMING)
        }
    }

    fun loadPast(strategy: Strategy = Strategy.Cache): Single<List<Appointment>> {
        return when (strategy) {
            Strategy.Network -> loadFromNetworkAndSave(Type.PAST)
            Strategy.Cache -> loadFromCache(Type.PAST)
        }
    }

    /**
     * Past appointments are narrowed to one customer; the Network branch is subscribed on the io
     * scheduler, and the second map copies the list out of Realm only when its first element is
     * still managed, so an empty list passes through as is.
     */
    fun loadPastForClient(strategy: Strategy = Strategy.Cache, clientId: String): Single<List<Appointment>> {
        val originalObservable = when (strategy) {
            Strategy.Network -> loadFromNetworkAndSave(Type.PAST).subscribeOn(Schedulers.io())
            Strategy.Cache -> loadFromCache(Type.PAST)
        }
        return originalObservable.map { it.filter { it.customerId == clientId } }
            .map { if (it.isNotEmpty() && it[0].isManaged) it[0].realm.copyFromRealm(it) else it }
    }

    /*
     * Create/update appointment
     */

    fun create(request: NewAppointmentRequest): Single<Appointment> {
        // The response is saved first and then re-read by id, so the emitted appointment is the
        // cached row; if no row with that id is found the Single fails.
        return api.createAppointment(request)
            .doOnSuccess { save(it) }
            .flatMap { getAppointment(it.id) }
    }

    fun update(id: String, request: NewAppointmentRequest): Single<Appointment> {
        return api.updateAppointment(id, request)
            .doOnSuccess { save(it) }
            .flatMap { getAppointment(it.id) }
    }

    /*
     * Cancel/refund
     */

    fun cancel(id: String, cancelAllRecurring: Boolean): Single<Appointment> {
        // Notifications are always requested, whatever the caller passes.
        val params = hashMapOf<String, Any>(
            "cancelAllRecurring" to cancelAllRecurring,
            "sendNotifications" to true
        )
        return api.cancelAppointment(id, params)
            .doOnSuccess { save(it) }
            .flatMap { getAppointment(it.id) }
    }

    fun refund(id: String, amount: Int): Single<Appointment> {
        val params = hashMapOf<String, Any>(
            "amount" to amount
        )
        return api.refundAppointment(id, params)
            .doOnSuccess { save(it) }
            .flatMap { getAppointment(it.id) }
    }

    /*
     * Pay
     */

    fun chargeWithCash(id: String): Single<Appointment> {
        return api.chargeAppointmentWithCash(id)
            .doOnSuccess { save(it) }
            .flatMap { getAppointment(it.id) }
    }

    fun chargeWithCard(appointmentId: String, cardId: String): Single<Appointment> {
        val params = hashMapOf<String, Any>(
            "paymentCardId" to cardId,
            "barberId" to userRepository.getBarberId()
        )
        return api.chargeAppointmentWithCard(appointmentId, params)
            .doOnSuccess { save(it) }
            .flatMap { getAppointment(it.id) }
    }

    /**
     * Returns a Completable and caches nothing, unlike the appointment charges above.
     */
    fun customChargeWithCash(amount: Int, desc: String): Completable {
        val params = hashMapOf<String, Any>(
            "amount" to amount,
            "description" to desc
        )
        return api.customChargeWithCash(userRepository.getBarberId(), params)
    }

    /**
     * The sale order result is not written to Realm.
     */
    fun chargeSaleOrder(barberId: String, saleOrder: SaleOrder): Single<SaleOrder> {
        return api.chargeSaleOrder(barberId, saleOrder)
    }

    /*
     * Add tip
     */

    fun setTip(id: String, amount: Int): Single<Appointment> {
        // Tips go through the generic parameter update with only tipAmount set.
        val params = hashMapOf<String, Any>(
            "tipAmount" to amount
        )
        return api.updateAppointmentParams(id, params)
            .doOnSuccess { save(it) }
            .flatMap { getAppointment(it.id) }
    }

    /*
     * Load sales
     */

    fun loadSales(strategy: Strategy = Strategy.Cache, past: Boolean): Single<List<Sale>> {
        // The filter applies to both sources: a sale with 0 services and 1 product is kept, one
        // with 0 of each or with failed set is dropped.
        return when (strategy) {
            Strategy.Network -> loadSalesFromNetwork(past)
            Strategy.Cache -> loadSalesFromCache(past)
        }.map { it.filter { it.services.size + it.products.size > 0 && !it.failed } }
    }

    fun capture(paymentIntentId: String): Single<SaleOrder> {
        return api.capture(paymentIntentId)
    }

    /**
     * Network loads send the day as a string, while cache loads compare against the value from
     * currentDayInTimezone.
     */
    private fun loadSalesFromNetwork(past: Boolean): Single<List<Sale>> {
        val date = DateUtils.currentDayInTimezoneStr(timeZone)
        val req = when (past) {
            true -> api.loadPastSales(userRepository.getBarberId(), date)
            false -> api.loadUpcomingSales(userRepository.getBarberId(), date)
        }
        return req
            .map { it.rows }
            .doOnSuccess { saveSales(it) }
            .onErrorResumeNext { e ->
                e.printStackTrace()
                // On any network error the stack trace is printed and the cached sales are
                // returned instead, so callers never see the error.
                return@onErrorResumeNext loadSalesFromCache(past)
            }
    }

    /**
     * Both branches use inclusive comparisons, so a sale whose createdAt equals the current-day
     * value matches both the past and the upcoming query.
     */
    private fun loadSalesFromCache(past: Boolean): Single<List<Sale>> = Single.create { emitter ->
        val realm = Realm.getDefaultInstance()
        val date = DateUtils.currentDayInTimezone(timeZone)
        realm.refresh()
        val req = realm.where(Sale::class.java)
        if (past) {
            req.lessThanOrEqualTo("createdAt", date)
        } else {
            req.greaterThanOrEqualTo("createdAt", date)
        }
        // Results are copied out before close because managed objects become unusable once their
        // Realm instance is closed.
        emitter.onSuccess(realm.copyFromRealm(req.findAll()))
        realm.close()
    }

    /*
     * Load charges
     */

    fun loadCharges(strategy: Strategy = Strategy.Cache, past: Boolean): Single<List<Charge>> {
        return when (strategy) {
            Strategy.Network -> loadChargesFromNetwork(past)
            Strategy.Cache -> loadChargesFromCache(past)
        }.map { it.filter { !it.failed } }
    }

    /**
     * Falls back to cached charges on any error, without logging it.
     */
    private fun loadChargesFromNetwork(past: Boolean): Single<List<Charge>> {
        val date = DateUtils.currentDayInTimezoneStr(timeZone)
        val req = when (past) {
            true -> api.loadPastCharges(userRepository.getBarberId(), date)
            false -> api.loadUpcomingCharges(userRepository.getBarberId(), date)
        }
        return req
            .map { it.rows }
            .doOnSuccess { saveCharges(it) }
            .onErrorResumeNext { _: Throwable -> loadChargesFromCache(past) }
    }

    private fun loadChargesFromCache(past: Boolean): Single<List<Charge>> = Single.create { emitter ->
        val realm = Realm.getDefaultInstance()
        val date = DateUtils.currentDayInTimezone(timeZone)
        realm.refresh()
        val req = realm.where(Charge::class.java)
        if (past) {
            req.lessThanOrEqualTo("createdAt", date)
        } else {
            req.greaterThanOrEqualTo("createdAt", date)
        }
        emitter.onSuccess(realm.copyFromRealm(req.findAll()))
        realm.close()
    }

    /*
     * Get appointment
     */

    fun getAppointment(id: String): Single<Appointment> = Single.create { emitter ->
        val realm = Realm.getDefaultInstance()
        // Refresh lets this instance see writes committed by other instances, such as the save
        // done just before in the doOnSuccess of create or update.
        realm.refresh()
        val obj = realm.where(Appointment::class.java)
            .equalTo("id", id)
            .findFirst()
        if (obj == null) {
            // A missing row fails the Single with a plain Throwable carrying the id.
            emitter.onError(Throwable("Appointment with id $id not found"))
        } else {
            emitter.onSuccess(realm.copyFromRealm(obj))
        }
        realm.close()
    }

    /**
     * Unlike create and update, this emits the network object itself rather than a re-read from
     * Realm.
     */
    fun reloadAppointment(id: String): Single<Appointment> {
        return api.getAppointment(id)
            .doOnSuccess { save(it) }
    }

    /*
     * Load appointment (local first)
     */
    fun loadAppointment(id: String): Observable<Appointment> {
        // Emits zero or one appointment, then completes; a missing row just completes.
        val cacheObservable = Observable.create<Appointment> { emitter ->
            val realm = Realm.getDefaultInstance()
            realm.refresh()
            val obj = realm.where(Appointment::class.java)
                .equalTo("id", id)
                .findFirst()

            if (obj == null) {
                emitter.onComplete()
            } else {
                emitter.onNext(realm.copyFromRealm(obj))
                emitter.onComplete()
            }
            realm.close()
        }

        // The network result is not saved here; on a network error the cache source is subscribed
        // a second time.
        val networkObservable = api.getAppointment(id)
            .toObservable()
            .onErrorResumeNext { _: Throwable -> cacheObservable }

        // Both sources are subscribed; the cache source runs synchronously on subscription, so a
        // cached copy usually comes first, and after a network error the same cached appointment
        // can arrive twice.
        return Observable.merge(cacheObservable, networkObservable)
    }

    /*
     * Get sale/charge
     */
    fun getSaleOrCharge(id: String): Single<SaleChargeItem> = Single.create { emitter ->
        val realm = Realm.getDefaultInstance()
        realm.refresh()

        // Sales are searched before charges, so if both tables hold the same id the sale wins.
        val obj = realm.where(Sale::class.java)
            .equalTo("id", id)
            .findFirst()
            ?: realm.where(Charge::class.java)
                .equalTo("id", id)
                .findFirst()

        if (obj == null) {
            // A missing id fails with NullPointerException rather than the plain Throwable used by
            // getAppointment.
            emitter.onError(NullPointerException("Not found $id"))
        } else {
            emitter.onSuccess(realm.copyFromRealm(obj) as SaleChargeItem)
        }
        realm.close()
    }

    /*
     * Refunds
     */

    fun refundSale(id: String): Single<Sale> = api.refundSale(userRepository.getBarberId(), id)
        .doOnSuccess { saveAny(it) }

    /**
     * The refunded charge returned by the API replaces the cached one.
     */
    fun refundCharge(id: String): Single<Charge> = api.refundCharge(userRepository.getBarberId(), id)
        .doOnSuccess { saveAny(it) }

    /*
     * Realm utils
     */

    private fun saveAny(obj: RealmObject) {
        // use closes the instance even if the transaction throws; executeTransaction cancels the
        // write on an exception.
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction {
            it.insertOrUpdate(obj)
        } }
    }

    private fun saveAny(objs: Collection<RealmObject>) {
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction {
            it.insertOrUpdate(objs)
        } }
    }

    /*
     * Internal utils
     */

    private fun loadFromNetwork(type: Type): Single<List<Appointment>> {
        // Both endpoints take the barber id and the current day in the shop's time zone as a
        // string.
        val date = DateUtils.currentDayInTimezoneStr(timeZone)
        return when (type) {
            Type.UPCOMING -> api.loadUpcomingAppointments(userRepository.getBarberId(), date)
            Type.PAST -> api.loadPastAppointments(userRepository.getBarberId(), date)
        }
    }

    private fun loadFromNetworkAndSave(type: Type): Single<List<Appointment>> {
        return loadFromNetwork(type)
            .doOnSuccess { save(it) }
            .onErrorResumeNext { _: Throwable ->
                return@onErrorResumeNext loadFromCache(type)
            }
    }

    /**
     * Upcoming is inclusive (dateTime >= day value) and past is strict (dateTime < day value), so
     * each cached appointment falls in exactly one list.
     */
    private fun loadFromCache(type: Type): Single<List<Appointment>> = Single.create { emitter ->
        val realm = Realm.getDefaultInstance()
        val date = DateUtils.currentDayInTimezone(timeZone)
        realm.refresh()
        val req = when (type) {
            Type.UPCOMING -> {
                realm.where(Appointment::class.java)
                    .greaterThanOrEqualTo("dateTime", date)
            }
            Type.PAST -> realm.where(Appointment::class.java)
                .lessThan("dateTime", date)
        }
        emitter.onSuccess(realm.copyFromRealm(req.findAll()))
        realm.close()
    }

    private enum class Type {
        UPCOMING, PAST
    }

}
