/*
 * Turns chosen times on one date into day-off entries for the current barber, and fetches the
 * barber's bookable slots over the booking window. block builds the entries with createBlockList,
 * sends one createDayOff request per entry, then reloads the full barber so the caller gets the
 * updated state. Block lengths come from the barber's bookingInterval.
 */
package com.privovik.squirecommander.data.managers

import com.privovik.squirecommander.data.entity.AvDate
import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.entity.DayWithoutId
import com.privovik.squirecommander.data.repository.DayRepository
import com.privovik.squirecommander.data.repository.UserRepository
import com.privovik.squirecommander.network.api.SquireApi
import com.privovik.squirecommander.utils.DateUtils
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class BarberTimeManager @Inject constructor(
        private val api: SquireApi,
        private val userRepository: UserRepository,
        private val dayRepository: DayRepository
) {

    companion object {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }

    /**
     * Read on first use and kept for this manager's lifetime; a barber must already be stored by
     * then, or the !! throws.
     */
    private val barber by lazy {
        userRepository.getBarberBlocking()!!
    }

    /**
     * forceSave is copied onto every entry. createBlockList never returns an empty list, so
     * Single.zip always has a request to wait for, and one failing request fails the chain before
     * the reload.
     */
    fun block(date: Date, times: List<Date>, forceSave: Boolean): Single<Barber> {
        return Single.create<List<DayWithoutId>> {
            createBlockList(date, times).toMutableList().apply {
                forEach { it.forceSave = forceSave }
            }.let { days ->
                it.onSuccess(days)
            }
        }.flatMap {
            Single.zip(it.map { api.createDayOff(userRepository.getBarberId(), it) }) { it.toList() }
        }        .flatMap { api.loadBarberFull(userRepository.getBarberId()) }
    }

    /**
     * No times means the whole date is blocked as one entry. Otherwise sorted times are grouped
     * into runs ending bookingInterval minutes past their last time: with 30 minutes, 10:00, 10:30
     * and 11:30 give 10:00–11:00 and 11:30–12:00.
     */
    private fun createBlockList(date: Date, times: List<Date>): List<DayWithoutId> {
        val dateStr = DateUtils.dateToString(date)
        val sorted = times.sorted()
        if (sorted.isEmpty()) {
            return listOf(DayWithoutId(null, day = dateStr, wholeDay = true))
        }

        val res = mutableListOf<DayWithoutId>()
        val startCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val endCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val timezone = barber.shop?.timezone ?: "UTC"
        val offset = TimeZone.getTimeZone(timezone).getOffset(Date().time)

        var i = 0
        while (i < sorted.size) {
            startCal.time = sorted[i]
            endCal.time = sorted[i]
            endCal.add(Calendar.MINUTE, barber.bookingInterval)


            // Merge consecutive times that are at most a minute apart into one block
            while (++i < sorted.size) {
                val next = sorted[i]

                // Integer division drops milliseconds, so a gap up to 60.999 seconds still merges,
                // as does a negative gap from overlapping times.
                if ((next.time - endCal.time.time) / 1000 > 60) {
                    break
                }
                endCal.time = next
                endCal.add(Calendar.MINUTE, barber.bookingInterval)
            }


            // The calendars are in UTC, so adding the shop zone's offset, taken for the current
            // moment rather than the blocked date, makes the hour and minute read below
            // shop-local.
            startCal.add(Calendar.MILLISECOND, offset)
            endCal.add(Calendar.MILLISECOND, offset)
            res.add(
                    DayWithoutId(null,
                            day = dateStr,
                            wholeDay = false,
                            startHour = startCal[Calendar.HOUR_OF_DAY],
                            startMinute = startCal[Calendar.MINUTE],
                            finishHour = endCal[Calendar.HOUR_OF_DAY],
                            finishMinute = endCal[Calendar.MINUTE]))
        }

        return res
    }

    fun getBarberAvailableTimesForDay(day: Date): Single<List<String>> {
        throw NotImplementedError()
    }

    fun getBarberAvailableTimes(duration: Int = -1, excludeId: String? = null): Single<List<AvDate>> {
        val startCal = Calendar.getInstance()
        val endCal = Calendar.getInstance()
        // -1 means no duration filter and is sent as an empty string.
        val duration = if (duration != -1) duration.toString() else ""
        return userRepository.getBarber().flatMap {
            // The window runs from the call time to advanceBookDays later, both formatted as
            // yyyy-MM-dd.
            endCal.add(Calendar.DAY_OF_MONTH, it.advanceBookDays)
            val start = dateFormat.format(startCal.time)
            val end = dateFormat.format(endCal.time)
            if (excludeId == null) {
                api.getBarberAvailableTimesForRange(userRepository.getBarberId(), start, end, duration)
            } else {
                api.getBarberAvailableTimesForRangeEx(userRepository.getBarberId(), start, end, duration, excludeId)
            }
        }

    }


}
