/*
 * Domain model for one available time slot, built from an AvDate.AvTime by parsing its time
 * string. isSelected holds selection state and is left out of equality and hashing.
 */
package com.privovik.squirecommander.domain.entity

import com.privovik.squirecommander.data.entity.AvDate
import com.privovik.squirecommander.utils.DateUtils
import java.util.Date

data class AvTimeDomain(
    var time: Date,
    var works: Boolean = false,
    var isSelected: Boolean = false
) {
    companion object {
        /**
         * isSelected is not passed, so it starts false.
         */
        fun fromAvailableTime(time: AvDate.AvTime): AvTimeDomain {
            return AvTimeDomain(DateUtils.stringToDate(time.time), time.works)
        }
    }

    /**
     * Only time and works are compared, so selecting a slot does not change equality or the hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        other as AvTimeDomain

        if (time != other.time) return false
        if (works != other.works) return false

        return true
    }

    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + works.hashCode()
        return result
    }
}
