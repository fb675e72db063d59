/*
 * Stores one charge as a Realm object and serves it through the list-item and sale-item
 * interfaces. The date methods derive midnight or timezone-shifted times from createdAt. The
 * amount methods report money net of refunds, and the status depends on which processor ids are
 * set. timeZone() reads the shop timezone through the first Barber in the realm.
 */
package com.privovik.squirecommander.data.entity

import com.privovik.squirecommander.domain.entity.ApptListItem
import com.privovik.squirecommander.domain.entity.SaleChargeItem
import com.privovik.squirecommander.utils.DateUtils
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

open class Charge(@PrimaryKey var id: String = "",
                   var desc: String? = "",
                   var createdAt: Date = Date(),
                   var tipAmount: Int = 0,
                   var paymentMethod: String = "",
                   var cost: Int = 0,
                   var refundedAmount: Int = 0,
                   var chargeId: String? = "",
                   var chargeRefundId: String? = "") : RealmObject(), ApptListItem, SaleChargeItem {
        override val itemId: String
            get() = this.id

        override val date: String
            get() = DateUtils.getDate(this.createdAt)

        /**
         * With onlyDay set, this truncates createdAt to midnight in the device's default timezone;
         * otherwise it returns createdAt unchanged.
         */
        override fun getDateInDate(onlyDay: Boolean): Date {
            if(onlyDay){
                val calendar = Calendar.getInstance()
                calendar.time = this.createdAt
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)

                return calendar.time
            }

            return this.createdAt
        }

        /**
         * Shifts the instant by the zone's raw offset, which leaves out daylight saving, then
         * zeroes the time fields in the device's default timezone.
         */
        override fun getDayForTimezone(timeZone: TimeZone): Date {
            val calendar = Calendar.getInstance()
            val adjustedDate = Date(createdAt.time + timeZone.rawOffset)
            calendar.time = adjustedDate
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            return calendar.time
        }

        override fun timeZone(): String {
        // A managed object reuses its own realm, while a detached one opens the default instance.
        val realm = if(this.isManaged){this.realm}else{Realm.getDefaultInstance()}
            val barber = realm.where(Barber::class.java).findFirst()

            val rest = barber?.shop?.timezone
            // Falls back to UTC when there is no barber, shop or stored timezone.
            return rest ?: "UTC"
        }

        val failed: Boolean get() = this.chargeId == null && this.paymentMethod != "cash"

        override fun cost(): Int {
            // Returns the net amount: a cost of 5000 with 2000 refunded reports 3000.
            return this.cost - this.refundedAmount
        }

        override fun tipAmount(): Int {
            return this.tipAmount
        }

        override fun desc(): String {
            return this.desc ?: "Custom charge"
        }

        override fun paymentType(): String {
            return this.paymentMethod.capitalize()
        }

        override fun statusString(): String {
            // The refund id is checked first, so a refunded charge shows Refunded even when
            // chargeId is set; with neither id set, the status is empty.
            return if(this.chargeRefundId != null){ "Refunded"}else if (this.chargeId != null){
                "Paid"
        }else{""
        }
    }

    override fun date(): Date {
        return this.createdAt
    }

    override fun getFullTimeForTimezone(timeZone: TimeZone): Date {
        // Unlike getDayForTimezone, this uses the offset in force at createdAt, so daylight saving
        // counts, and it keeps the time of day.
        val adjustedDate = Date(createdAt.time + timeZone.getOffset(createdAt.time))
        return adjustedDate
    }
}
