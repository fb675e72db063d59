/*
 * Reads and writes a barber's days off and days on, either from SquireApi or from the local Realm
 * cache. Both kinds share one Day table and differ only in whether wholeDay is null, so every
 * cache query goes through getDaysQuery. Network reads are not cached here: callers store them
 * with save(days, on), which replaces that whole kind at once. Deletes go to the server first and
 * drop the local row only after the call completes.
 */
package com.privovik.squirecommander.data.repository

import com.privovik.squirecommander.data.Strategy
import com.privovik.squirecommander.data.entity.Day
import com.privovik.squirecommander.data.entity.DayWithoutId
import com.privovik.squirecommander.network.api.SquireApi
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmQuery
import javax.inject.Inject

class DayRepository @Inject constructor(private val api: SquireApi) {
    fun getDaysOff(barberId: String, strategy: Strategy = Strategy.Cache): Single<List<Day>> {
        return when (strategy) {
            // Falls back to the cached days off when the request fails
            Strategy.Network -> api.getDaysOff(barberId)
                .onErrorResumeNext {
                    getDaysFromCache(false)
                }
            Strategy.Cache -> getDaysFromCache(false)
        }
    }

    fun getDaysOn(barberId: String, strategy: Strategy = Strategy.Cache): Single<List<Day>> {
        return when (strategy) {
            // Unlike getDaysOff, a failed request here reaches the subscriber as an error, with no
            // cache fallback.
            Strategy.Network -> api.getDaysOn(barberId)
            Strategy.Cache -> getDaysFromCache(true)
        }
    }

    fun getUpcomingDaysOff(
        barberId: String,
        strategy: Strategy = Strategy.Cache,
        filterOffset: Long
    ): Single<List<Day>> {
        // Splits on the day's start time. With filterOffset 1000, a day starting at 1000 counts as
        // upcoming and one at 999 counts as past, so this method and getPastDaysOff never both
        // keep the same day.
        return getDaysOff(barberId, strategy).map { days ->
            days.filter { day ->
                day.getDayWithStartTime().time >= filterOffset
            }
        }
    }

    fun getPastDaysOff(
        barberId: String,
        strategy: Strategy = Strategy.Cache,
        filterOffset: Long
    ): Single<List<Day>> {
        return getDaysOff(barberId, strategy).map { days ->
            days.filter { day ->
                day.getDayWithStartTime().time < filterOffset
            }
        }
    }

    fun createDayOff(barberId: String, day: DayWithoutId): Single<Day> {
        return api.createDayOff(barberId, day)
    }

    fun createDayOn(barberId: String, day: DayWithoutId): Single<Day> {
        return api.createDayOn(barberId, day)
    }

    fun deleteDayOff(barberId: String, id: String): Completable {
        // doOnComplete runs only after the server confirms, so a failed delete leaves the cached
        // row in place.
        return api.deleteDaysOff(barberId, id).doOnComplete {
            delete(id)
        }
    }

    fun deleteDayOn(barberId: String, id: String): Completable {
        return api.deleteDaysOn(barberId, id).doOnComplete {
            delete(id)
        }
    }

    fun save(day: Day) {
        Realm.getDefaultInstance().use { it.executeTransaction { realm ->
            realm.insertOrUpdate(day)
        } }
    }

    fun delete(id: String) {
        Realm.getDefaultInstance().use { it.executeTransaction { realm ->
            realm.where(Day::class.java)
                .equalTo("id", id)
                .findFirst()
                ?.deleteFromRealm()
        } }
    }

    fun save(days: List<Day>, on: Boolean) {
        // Clearing and inserting inside one transaction makes the swap atomic. It also removes
        // cached days of this kind that the new list no longer contains.
        Realm.getDefaultInstance().use { it.executeTransaction { realm ->
            getDaysQuery(on, realm).findAll().deleteAllFromRealm()
            realm.insertOrUpdate(days)
        } }
    }

    // Days on have no "wholeDay" value, days off have one
    private fun getDaysQuery(daysOn: Boolean, realm: Realm): RealmQuery<Day> {
        val query = realm.where(Day::class.java)
        return if (daysOn) {
            query.isNull("wholeDay")
        } else {
            query.isNotNull("wholeDay")
        }
    }

    private fun getDaysFromCache(on: Boolean): Single<List<Day>> {
        return Single.create<List<Day>>{ emitter ->
            Realm.getDefaultInstance().use { realm ->
            realm.refresh()
            realm.executeTransaction { transaction ->
                emitter.onSuccess(realm.copyFromRealm(getDaysQuery(on, transaction).findAll()))
            }
            }
        }
    }
}
