/*
 * Realm-stored record of one sale. It holds integer money fields, charge and refund ids, and lists
 * of services, products and discounts. It implements the appointment-list and sale-charge
 * interfaces, so list screens can read its status, description, cost, tip and dates. Status comes
 * only from which charge ids are non-null. The shop time zone is looked up through the first
 * Barber in the default Realm, falling back to UTC.
 */
package com.privovik.squirecommander.data.entity

import com.privovik.squirecommander.domain.entity.ApptListItem
import com.privovik.squirecommander.domain.entity.SaleChargeItem
import com.privovik.squirecommander.utils.DateUtils
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

open class Sale(
    id: String = "",
    createdAt: Date = Date(),
    paymentType: String = "",
    amount: Int = 0,
    refundedAmount: Int = 0,
    totalCost: Int = 0,
    totalCostNoTaxesAndDiscount: Int = 0,
    tipAmount: Int = 0,
    chargeId: String? = "",
    chargeRefundId: String? = "",
    maxRefundAmount: Int = 0,
    services: RealmList<SaleService> = RealmList(),
    products: RealmList<SaleService> = RealmList(),
    discounts: RealmList<SaleDiscount> = RealmList()
) : RealmObject(), ApptListItem, SaleChargeItem {

    @PrimaryKey
    var id: String = id
    var createdAt: Date = createdAt
    var paymentType: String = paymentType
    var amount: Int = amount
    var refundedAmount: Int = refundedAmount
    var totalCost: Int = totalCost
    var totalCostNoTaxesAndDiscount: Int = totalCostNoTaxesAndDiscount
    var tipAmount: Int = tipAmount
    var chargeId: String? = chargeId
    var chargeRefundId: String? = chargeRefundId
    var maxRefundAmount: Int = maxRefundAmount
    var services: RealmList<SaleService> = services
    var products: RealmList<SaleService> = products
    var discounts: RealmList<SaleDiscount> = discounts

    fun loadBarber(): Barber? {
        val realm = Realm.getDefaultInstance()
        val barber = realm.where(Barber::class.java).findFirst()
        return if (barber != null) realm.copyFromRealm(barber) else barber
    }

    /**
     * True when there is no charge id and the payment type is not exactly the lowercase "cash";
     * the default chargeId is "", not null, so a default-built sale never counts as failed.
     */
    val failed: Boolean
        get() = chargeId == null && paymentType != "cash"

    /**
     * Adds up every discount amount; an empty list gives 0.
     */
    fun getTotalDiscount(): Int {
        var discount = 0
        this.discounts.forEach { saleDiscount ->
            discount += saleDiscount.amount
        }
        return discount
    }

    val hasDiscount: Boolean
        get() = this.discounts.isNotEmpty()

    /**
     * Adds taxAmount over services, then over products; for example, services taxed 100 and 50
     * plus a product taxed 30 give 180.
     */
    fun getTotalTax(): Int {
        var services = 0
        var products = 0
        this.services.forEach { service ->
            services += service.taxAmount
        }
        this.products.forEach { product ->
            products += product.taxAmount
        }

        return services + products
    }

    /**
     * The refund id is checked first, so a sale with both ids reads "Refunded"; with neither it
     * returns an empty string.
     */
    override fun statusString(): String =
        when {
            chargeRefundId != null -> "Refunded"
            chargeId != null -> "Paid"
            else -> ""
        }

    /**
     * Gives "UTC" when no barber is stored or the barber has no shop or timezone.
     */
    override fun timeZone(): String {
        val barber = loadBarber()
        return barber?.shop?.timezone ?: "UTC"
    }

    override fun paymentType(): String = paymentType.capitalize()

    override fun tipAmount(): Int = tipAmount

    override val itemId: String get() = id

    override val date: String get() = DateUtils.getDate(createdAt)

    override fun getDateInDate(onlyDay: Boolean): Date {
        // Truncates to midnight in the device's default zone, not the shop's.
        if (onlyDay) {
            val calendar = Calendar.getInstance()
            calendar.time = createdAt
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0

            return calendar.time
        }

        return createdAt
    }

    override fun getDayForTimezone(timeZone: TimeZone): Date {
        val calendar = Calendar.getInstance()
        // Shifts by the raw offset only, so daylight saving is ignored, then truncates in the
        // device's default zone.
        calendar.time = Date(createdAt.time + timeZone.rawOffset)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        return calendar.time
    }

    override fun cost(): Int = totalCost

    /**
     * Joins service names, then product names, with ", " and an " and " before the last item of
     * each list; services A, B and product C give "A and B and C".
     */
    override fun desc(): String {
        val builder: StringBuilder = StringBuilder()
        services.forEachIndexed { index, service ->
            if (builder.isBlank()) {
                builder.append(service.name)
                return@forEachIndexed
            }
            if (index == services.size - 1) {
                builder.append(" and ")
            } else {
                builder.append(", ")
            }
            builder.append(service.name)
        }
        products.forEachIndexed { index, product ->
            if (builder.isBlank()) {
                builder.append(product.name)
                return@forEachIndexed
            }
            if (index == products.size - 1) {
                builder.append(" and ")
            } else {
                builder.append(", ")
            }
            builder.append(product.name)
        }
        return builder.toString()
    }

    override fun date(): Date = createdAt

    override fun getFullTimeForTimezone(timeZone: TimeZone): Date =
        Date(createdAt.time + timeZone.getOffset(createdAt.time))
}
