/*
 * Keeps a barber's weekly schedule in step between the server, the local cache and the domain
 * model. Reads go through loadFromNetworkAndSave, which fetches from the network, fills in any
 * missing weekdays and uploads the result, then caches it. getSchedule falls back to the cached
 * copy when that path fails. Writes convert the domain schedule to the storage entity and send it
 * under the barber id from userRepository, then save what the server returns locally. A schedule
 * with id "0" is a locally built default that the server has not created yet.
 */
package com.privovik.squirecommander.domain.interactor.schedule

import com.privovik.squirecommander.data.Strategy
import com.privovik.squirecommander.data.entity.Schedule
import com.privovik.squirecommander.data.entity.Weekday
import com.privovik.squirecommander.data.repository.DayRepository
import com.privovik.squirecommander.data.repository.ScheduleRepository
import com.privovik.squirecommander.data.repository.UserRepository
import com.privovik.squirecommander.domain.entity.DayDomain
import com.privovik.squirecommander.domain.entity.ScheduleDomain
import com.privovik.squirecommander.domain.entity.WeekdayDomain
import com.privovik.squirecommander.network.models.UpdateScheduleRequest
import com.privovik.squirecommander.utils.DateUtils
import io.reactivex.Single
import io.realm.RealmList
import java.util.Date
import javax.inject.Inject

class ScheduleInteractorImpl @Inject constructor(private val scheduleRepository: ScheduleRepository,
                                                 private val daysRepository: DayRepository,
                                                 private val userRepository: UserRepository) : ScheduleInteractor {

    /**
     * Any failure on the network path, including the padding upload or the save, is replaced by
     * the cached schedule for the same barber. Callers see an error only if that cache read fails
     * as well.
     */
    override fun getSchedule(): Single<ScheduleDomain> = loadFromNetworkAndSave()
            .onErrorResumeNext { scheduleRepository.getSchedule(userRepository.getBarberId(), Strategy.Cache) }
            .map { ScheduleDomain.fromSchedule(it) }

    /**
     * There is no cache fallback here. Only an error whose message is exactly "Empty schedule"
     * becomes a default schedule starting today, and that default is neither uploaded nor saved.
     */
    override fun reloadSchedule(initWithEmpty: Boolean): Single<ScheduleDomain> = loadFromNetworkAndSave()
            .map { ScheduleDomain.fromSchedule(it) }
            .onErrorResumeNext { err ->
                if (err.message == "Empty schedule") {
                    Single.just(buildStandardSchedule(Date()))
                } else {
                    // Throwing inside the resume function passes the original error on to the
                    // subscriber.
                    throw err
                }
            }

    /**
     * Builds the seven disabled default weekdays from startDate, then creates the schedule on the
     * server through the private overload.
     */
    override fun createSchedule(startDate: Date) = ScheduleDomain.toSchedule(buildStandardSchedule(startDate))
            .let { createSchedule(it) }

    /**
     * The server's reply, not the schedule that was sent, is cached and returned, so whatever the
     * server assigns reaches the caller.
     */
    private fun createSchedule(schedule: Schedule): Single<ScheduleDomain> = scheduleRepository.createSchedule(userRepository.getBarberId(), schedule)
            .doOnSuccess { scheduleRepository.saveSchedule(it) }
            .map { ScheduleDomain.fromSchedule(it) }

    override fun updateSchedule(scheduleDomain: ScheduleDomain): Single<ScheduleDomain> = ScheduleDomain.toSchedule(scheduleDomain)
            .let {
                scheduleRepository.updateSchedule(userRepository.getBarberId(), it)
                        .doOnSuccess { scheduleRepository.saveSchedule(it) }
                        .map { ScheduleDomain.fromSchedule(it) }
            }

    override fun updateScheduleAndDays(scheduleDomain: ScheduleDomain): Single<ScheduleDomain> {
        // A schedule with id "0" has never been stored on the server, so it is created instead
        if (scheduleDomain.id == "0") {
            // The placeholder id is cleared before creation, so "0" is never sent to the server.
            return ScheduleDomain.toSchedule(scheduleDomain).apply { id = "" }.let { createSchedule(it) }
        }

        val schedule = ScheduleDomain.toSchedule(scheduleDomain)
        // Null day lists become empty lists, so the request always carries both arrays.
        val daysOff = scheduleDomain.daysOff?.map { DayDomain.toDay(it) }.orEmpty()
        val daysOn = scheduleDomain.daysOn?.map { DayDomain.toDay(it) }.orEmpty()
        val request = UpdateScheduleRequest(arrayOf(schedule), daysOff, daysOn)

        return scheduleRepository.updateScheduleAndDays(userRepository.getBarberId(), request)
                .doOnSuccess { barber ->
                    scheduleRepository.saveSchedule(barber.schedules!![0]!!)
                    // Days off are saved with false and days on with true.
                    daysRepository.save(barber.days_off!!, false)
                    daysRepository.save(barber.days_on!!, true)
                }
                .map { barber ->
                    ScheduleDomain.fromSchedule(schedule).apply {
                        this.daysOff = barber.days_off?.filter { it.wholeDay == true }?.map { DayDomain.fromDay(it) } ?: mutableListOf()
                        this.daysOn = barber.days_on?.map { DayDomain.fromDay(it) }?.toMutableList()
                    }
                }
    }

    /**
     * The cached schedule is pushed to the server as an update, and the server's reply then
     * replaces it in the cache.
     */
    override fun uploadScheduleFromStorage(): Single<ScheduleDomain> {
        return scheduleRepository.getSchedule(userRepository.getBarberId(), Strategy.Cache)
                .flatMap { scheduleRepository.updateSchedule(userRepository.getBarberId(), it) }
                .doOnSuccess { scheduleRepository.saveSchedule(it) }
                .map { ScheduleDomain.fromSchedule(it) }
    }

    private fun loadFromNetworkAndSave(): Single<Schedule> = scheduleRepository.getSchedule(userRepository.getBarberId(), Strategy.Network)
            .flatMap {
                // Schedules with fewer than seven workdays are completed and uploaded first
                if (it.workdays.size < 7) {
                    fulfillWorkdaysAndUpdate(it)
                } else {
                    // The check counts entries, not distinct weekdays. A schedule with seven
                    // entries passes through unchanged, with no upload, even if some weekDay
                    // values repeat.
                    Single.create<Schedule> { emitter -> emitter.onSuccess(it) }
                }
            }
            .doOnSuccess { scheduleRepository.saveSchedule(it) }

    private fun buildStandardSchedule(startDate: Date) = ScheduleDomain("0", DateUtils.dateToString(startDate), "", createWorkdays())

    // Seven disabled weekdays from 9:00 to 18:00
    private fun createWorkdays() = mutableListOf<WeekdayDomain>().apply {
        // Weekday numbers run from 1 to 7.
        var day = 1
        do {
            add(WeekdayDomain(
                    weekday = day++.toShort(),
                    startHour = 9,
                    startMinute = 0,
                    finishHour = 18,
                    finishMinute = 0,
                    enabled = false
            ))
        } while (day <= 7)
    }

    // Appends disabled 9:00-18:00 weekdays for the missing weekDay values and uploads the schedule
    private fun fulfillWorkdaysAndUpdate(schedule: Schedule): Single<Schedule> {
        // A new list is made so the loop can add entries before the schedule's own list is
        // replaced.
        val workdays = schedule.workdays.toMutableList()
        var day = 1
        do {
            // Checks weekDay values: an entry is appended only for a weekDay that no stored
            // workday has.
            if (workdays.none { it.weekDay == day.toShort() }) {
                val newDay = Weekday().apply {
                    weekDay = day.toShort()
                    startHour = 9
                    startMinute = 0
                    finishHour = 18
                    finishMinute = 0
                    enabled = false
                }
                // Example: stored weekDays 1, 2 and 5 cause entries 3, 4, 6 and 7 to be appended
                // after the existing ones, giving seven entries.
                workdays.add(newDay)
            }
            day++
        } while (day <= 7)

        schedule.workdays = RealmList<Weekday>().apply { addAll(workdays) }

        // Only the upload happens here; saving the result is left to the doOnSuccess in
        // loadFromNetworkAndSave.
        return scheduleRepository.updateSchedule(userRepository.getBarberId(), schedule)
    }

}
