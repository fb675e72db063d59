/*
 * Converts an AvDate into a domain day holding its converted times, parsing the day text with
 * BarberTimeManager's shared format; new instances start unselected.
 */
package com.privovik.squirecommander.domain.entity

import com.privovik.squirecommander.data.entity.AvDate
import com.privovik.squirecommander.data.managers.BarberTimeManager
import java.util.Date

data class AvDateDomain(
        val day: Date,
        val times: List<AvTimeDomain>,
        var isSelected: Boolean = false
) {
    companion object{
        fun fromAvailableDate(item: AvDate) : AvDateDomain{
            val times: MutableList<AvTimeDomain> = ArrayList()
            for (avTime in item.times) {
                times.add(AvTimeDomain.fromAvailableTime(avTime))
            }
            val day: Date
            // Text that does not match the format throws a ParseException.
            day = BarberTimeManager.dateFormat.parse(item.day)
            return AvDateDomain(day, times)
        }
    }
}
