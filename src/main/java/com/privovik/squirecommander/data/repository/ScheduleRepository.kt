/*
 * Fetches, creates and updates a barber's schedule through SquireApi and caches a single copy in
 * Realm. The cache path reads whatever schedule saveSchedule last stored, which is why saving
 * clears the table first.
 */
package com.privovik.squirecommander.data.repository

import com.privovik.squirecommander.data.Strategy
import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.entity.Schedule
import com.privovik.squirecommander.data.entity.ScheduleNoId
import com.privovik.squirecommander.network.api.SquireApi
import com.privovik.squirecommander.network.models.UpdateScheduleRequest
import io.reactivex.Single
import io.realm.Realm
import javax.inject.Inject

class ScheduleRepository @Inject constructor(private val api: SquireApi) {
    fun getSchedule(barberId: String, strategy: Strategy = Strategy.Cache): Single<Schedule> {
        return when (strategy) {
            // The server answers with a list. Only its first element is used, and an empty list
            // becomes an error in the Single.
            Strategy.Network -> api.getSchedule(barberId).map { schedules ->
                if (schedules.isEmpty()) throw Throwable("Empty schedule")
                else schedules[0]
            }
            Strategy.Cache -> Single.create<Schedule>{ emitter ->
                val realm = Realm.getDefaultInstance()
                realm.refresh()
                // A detached copy is emitted, so the instance can be closed.
                val schedule = realm.where(Schedule::class.java).findFirst()
                // An empty table, as before any saveSchedule call, reaches the subscriber as an
                // error rather than as null.
                if (schedule == null) emitter.onError(Throwable("Schedule not fount in db"))
                else emitter.onSuccess(realm.copyFromRealm(schedule))
                realm.close()
            }
        }
    }

    fun updateSchedule(barberId: String, schedule: Schedule): Single<Schedule> {
        return api.updateSchedule(barberId, schedule.id, schedule)
    }

    fun updateScheduleAndDays(barberId: String, request: UpdateScheduleRequest): Single<Barber> {
        // The update's own response is dropped. Once it succeeds, the full barber is reloaded and
        // emitted instead, so callers get the fresh schedule and days together.
        return api.updateScheduleAndDays(barberId, request)
            .flatMap { api.loadBarberFull(barberId) }
    }

    fun createSchedule(
        barberId: String,
        schedule: Schedule
    ): Single<Schedule> = api.createSchedule(barberId, ScheduleNoId.fromSchedule(schedule))

    // Keeps only one schedule in the database
    fun saveSchedule(schedule: Schedule) {
        Realm.getDefaultInstance().use {
            it.executeTransaction { realm ->
                realm.delete(Schedule::class.java)
                realm.insertOrUpdate(schedule)
            }
        }
    }
}
