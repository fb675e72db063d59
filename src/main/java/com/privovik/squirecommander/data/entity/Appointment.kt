/*
 * Holds an appointment record that Realm persists and Gson fills from JSON, using the
 * SerializedName keys (payment and promos fall back to their property names). Its stored totals,
 * services, first promo and payment feed getters that work out money figures: serviceTotal and
 * taxTotal sum over the services, promoTotal builds on serviceTotal, and finalCost combines the
 * stored cost, the tip, the discount, the tax and refunds. The state getter maps payment success,
 * status and maxRefundAmount to one of the string ids in State.
 */
package com.privovik.squirecommander.data.entity

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Realm needs an open class and a default for every constructor parameter so it can create
 * instances without arguments, and id is the primary key.
 */
open class Appointment(
    @PrimaryKey
    @SerializedName("id")
    var id: String = "",

    @SerializedName("dateTime")
    var dateTime: Date = Date(),

    @SerializedName("recurrEveryNumDays")
    var recurrEveryNumDays: Int = 0,

    @SerializedName("totalWithTip")
    var totalWithTip: Int = 0,

    @SerializedName("appointment_service")
    var appointmentService: RealmList<AppointmentService>? = RealmList(),

    @SerializedName("totalCostNoDiscount")
    var totalCostNoDiscount: Int = 0,

    @SerializedName("totalCostWithoutTaxes")
    var totalCostWithoutTaxes: Int = 0,

    @SerializedName("duration")
    var duration: Int = 0,

    @SerializedName("barberId")
    var barberId: String = "",

    @SerializedName("customerId")
    var customerId: String = "",

    @SerializedName("recurrUntil")
    var recurrUntil: String? = "",

    @SerializedName("updatedAt")
    var updatedAt: String = "",

    @SerializedName("recurringId")
    var recurringId: String? = null,

    @SerializedName("tipAmount")
    var tipAmount: Int = 0,

    @SerializedName("isRecurring")
    var isRecurring: Boolean = false,

    @SerializedName("maxRefundAmount")
    var maxRefundAmount: Int = 0,

    @SerializedName("totalCostNoTaxesAndDiscount")
    var totalCostNoTaxesAndDiscount: Int = 0,

    @SerializedName("endTime")
    var endTime: Date = Date(),

    @SerializedName("totalCost")
    var totalCost: Int = 0,

    @SerializedName("refundedAmount")
    var refundedAmount: Int = 0,

    @SerializedName("status")
    var status: Int = 0,

    @SerializedName("customer")
    var customer: Customer? = null,

    @SerializedName("shop")
    var shop: Shop? = null,

    var payment: Payment? = null,

    var promos: RealmList<Promocode> = RealmList()
) : RealmObject() {

    // Adds costWithoutTaxes of every linked service and returns 0 when the service list is null or
    // empty.
    val serviceTotal: Int
        get() {
            var total = 0
            if (this.appointmentService != null)
                for (service in appointmentService!!) {
                    // A missing service counts as 0, as in taxTotal.
                    total += service.service?.costWithoutTaxes ?: 0
                }
            return total
        }

    // Returns the discount amount, not the discounted price, and only the first promo is read.
    val promoTotal: Int
        get() {
            var promoTotal = serviceTotal
            if (promos.isNotEmpty()) {
                // Kind 0 is a fixed amount capped at serviceTotal: with a service total of 2000, a
                // value of 500 gives 500 and a value of 3000 gives 2000.
                if (promos[0]!!.kind == 0) {
                    val promo = promos[0]!!.value
                    if (promo <= promoTotal) {
                        promoTotal = promo
                    }
                } else {
                    // Any non-fixed kind is treated as a percentage
                    val promo = promos[0]!!.value
                    // Percentage discount: with a service total of 2000 and a value of 25, the
                    // discount is 2000 * 25 / 100 = 500.
                    promoTotal = promoTotal * promo / 100
                }
            } else if (payment != null) {
                val promo = payment!!.promoAmount
                if (promo <= promoTotal) {
                    promoTotal = promo
                }
            } else {
                // With neither promos nor a payment there is no discount.
                promoTotal = 0
            }
            return promoTotal
        }

    val taxTotal: Int
        get() {
            var total = 0
            if (this.appointmentService != null)
                for (service in appointmentService!!) {
                    total += service.service?.taxAmount ?: 0
                }
            return total
        }

    // For example, a stored cost of 2000, a tip of 300, a shown promo of 500, tax of 160 and no
    // refund give 2000 + 300 - 500 + 160 - 0 = 1960.
    val finalCost: Int
        get() = totalCostWithoutPromoWithTip + taxTotal - refundedAmount


    // The promo is subtracted only when shouldShowPromoDiscount is true, so a Squire promo leaves
    // the cost untouched.
    val totalCostWithoutPromoWithTip: Int
        get() = if (shouldShowPromoDiscount)
            totalCostNoTaxesAndDiscount + tipAmount - promoTotal
        else
            totalCostNoTaxesAndDiscount + tipAmount

    // Checks only the first promo and is false when the list is empty.
    val shouldShowPromoDiscount: Boolean
        get() = promos.isNotEmpty() && !promos[0]!!.isSquirePromo

    val isCancelled: Boolean
        get() = status == Status.Cancelled.ordinal

    // True whenever maxRefundAmount is 0, including the default value of a fresh instance.
    val isRefunded: Boolean
        get() = maxRefundAmount == 0

    // Builds a new State on each read, so callers compare its id rather than the instances.
    val state: State
        get() {
            val isPaid =
                payment != null && payment!!.successful
            val isPayFailed =
                payment != null && !payment!!.successful
            val isCancelled = this.isCancelled
            val isRefunded = this.isRefunded

            // A null payment counts as not paid, and cancellation takes precedence over a failed
            // payment.
            return if (!isPaid) {
                when {
                    isCancelled -> State(State.Cancelled)
                    isPayFailed -> State(State.Failed)
                    else -> State(State.BookedNoPay)
                }
            } else if (isRefunded) {
                if (isCancelled) State(State.RefundedCancelled)
                else State(State.Refunded)
            } else if (isCancelled) {
                State(State.PaidCancelled)
            } else {
                State(State.Paid)
            }

        }

    // Joins service names with the default ", " separator and returns an empty string when the
    // list is null.
    fun selectedServiceString(): String =
        appointmentService?.joinToString { it.name } ?: ""

    // isCancelled compares against ordinal, so Active is 0 and Cancelled is 1 by declaration
    // order, and reordering these entries changes which status values count as cancelled.
    private enum class Status(statusCode: Int) {
        Active(0),
        Cancelled(1)
    }

    // Wraps one of the string constants below, and StateId is kept at runtime for reflection.
    class State(@StateId val id: String) {

        companion object {
            const val BookedNoPay = "booked"
            const val Failed = "failed"
            const val Paid = "paid"
            const val PaidCancelled = "paid+cancelled"
            const val Cancelled = "cancelled"
            const val Refunded = "refunded"
            const val RefundedCancelled = "refunded+cancelled"
            @Retention(AnnotationRetention.RUNTIME)
            annotation class StateId
        }
    }
}
