/*
 * Declares the appointment and sales operations: charging, cancelling, refunding, tipping,
 * creating and updating appointments, custom cash or card charges, sale and charge refunds, and
 * one combined list of appointments, days off, sales and charges. Most operations return RxJava
 * Single or Completable, so nothing runs until a caller subscribes. getAppointmentById returns an
 * Observable, and getShopTimezone answers synchronously.
 */
package com.privovik.squirecommander.domain.interactor.appointments

import com.privovik.squirecommander.data.entity.Appointment
import com.privovik.squirecommander.data.entity.Charge
import com.privovik.squirecommander.data.entity.Sale
import com.privovik.squirecommander.data.entity.Service
import com.privovik.squirecommander.domain.entity.ApptListItem
import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.privovik.squirecommander.domain.entity.SaleChargeItem
import com.privovik.squirecommander.domain.entity.SaleOrder
import com.stripe.android.model.Card
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.TimeZone

interface AppointmentsInteractor {

    // region APPT
    fun chargeAppointment(appointment: Appointment, tipAmount: Int, card: Card): Single<SaleOrder>
    /**
     * Overload that takes a stored card id: unlike the Card overload above, it yields the updated
     * Appointment rather than a SaleOrder.
     */
    fun chargeAppointment(appointment: Appointment, tipAmount: Int, cardId: String): Single<Appointment>
    fun chargeWithCash(id: String): Single<Appointment>
    fun chargeWithCard(appointmentId: String, cardId: String): Single<Appointment>
    fun getUpcoming(): Single<List<Appointment>>
    fun getPast(): Single<List<Appointment>>
    fun getPastForClient(clientId: String): Single<List<ApptListItem>>
    fun cancel(id: String, cancelAllRecurring: Boolean): Single<Appointment>
    fun refund(id: String, amount: Int): Single<Appointment>
    fun setTip(id: String, tip: Int): Single<Appointment>
    /**
     * An Observable rather than a Single, so a subscriber may receive more than one Appointment.
     */
    fun getAppointmentById(id: String): Observable<Appointment>
    fun capture(paymentIntentId: String): Single<SaleOrder>
    fun getShopTimezone(): TimeZone
    /**
     * Defaults declared on an interface apply to callers using this type, and overriding
     * implementations cannot redeclare them, so recurrEveryNumDays stays null unless it is passed.
     */
    fun createAppointment(customer: CustomerDomain, services: Set<Service>, dateTime: String, isRecurring: Boolean, recurrEveryNumDays: Int? = null, forceSave: Boolean): Single<Appointment>
    fun updateAppointment(id: String, customer: CustomerDomain, services: Set<Service>, dateTime: String, isRecurring: Boolean, recurrEveryNumDays: Int? = null, forceSave: Boolean): Single<Appointment>
    // endregion

    // region SALE/CHARGE
    fun customChargeWithCash(amount: Double): Completable
    /**
     * Takes an Int amount, while customChargeWithCash takes a Double, so each caller passes the
     * type its method expects.
     */
    fun customChargeWithCard(card: Card, amount: Int): Single<SaleOrder>
    fun refundSale(id: String): Single<Sale>
    fun refundCharge(id: String): Single<Charge>
    fun getSaleOrChargeById(id: String): Single<SaleChargeItem>
    fun getAppointmentsDaysOffSalesCharges(past: Boolean): Single<List<ApptListItem>>
    fun refreshAppointmentsDaysOffSalesCharge(past: Boolean): Single<List<ApptListItem>>
    fun deleteDayOff(id: String): Completable
    //endregion
}
