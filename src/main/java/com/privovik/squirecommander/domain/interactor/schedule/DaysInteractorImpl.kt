/*
 * Loads, creates and deletes a barber's days on and days off through DayRepository, and every call
 * passes the id from userRepository.getBarberId(). The get methods try Strategy.Network first,
 * save a successful response, and on any error fall back to reading with Strategy.Cache. The
 * reload methods make the same network request without that fallback, so failures reach the
 * caller. The create methods send the day without its id and save what the repository returns; the
 * delete methods pass straight through.
 */
package com.privovik.squirecommander.domain.interactor.schedule

import com.privovik.squirecommander.data.Strategy
import com.privovik.squirecommander.data.repository.DayRepository
import com.privovik.squirecommander.data.repository.UserRepository
import com.privovik.squirecommander.domain.entity.DayDomain

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class DaysInteractorImpl @Inject constructor(
    private val dayRepository: DayRepository,
    private val userRepository: UserRepository
) : DaysInteractor {

    /**
     * save runs only when the network request succeeds, with true marking days on. If the
     * Strategy.Cache read also fails, that error is what the caller receives.
     */
    override fun getDaysOn(): Single<MutableList<DayDomain>> {
        return dayRepository.getDaysOn(
            userRepository.getBarberId(),
            Strategy.Network
        )
            .doOnSuccess { dayRepository.save(it, true) }
            .onErrorResumeNext { _: Throwable ->
                dayRepository.getDaysOn(
                    userRepository.getBarberId(),
                    Strategy.Cache
                )
            }
            .map { it.map { DayDomain.fromDay(it) }.toMutableList() }
    }

    /**
     * The final map keeps only entries whose wholeDay is exactly true, so null and false entries
     * are dropped, including cached ones. reloadDaysOff does not filter, so the two methods can
     * return different lists from the same data.
     */
    override fun getDaysOff(): Single<MutableList<DayDomain>> {
        return dayRepository.getDaysOff(
            userRepository.getBarberId(),
            Strategy.Network
        )
            .doOnSuccess { dayRepository.save(it, false) }
            .onErrorResumeNext { _: Throwable ->
                dayRepository.getDaysOff(
                    userRepository.getBarberId(),
                    Strategy.Cache
                )
            }
            .map { it.filter { it.wholeDay == true }.map { DayDomain.fromDay(it) }.toMutableList() }
    }

    /**
     * toDayWithoutId leaves the id to the repository. The returned day is saved with the
     * one-argument save, unlike the list saves, which pass a flag.
     */
    override fun createDayOn(day: DayDomain): Single<DayDomain> {
        return dayRepository.createDayOn(
            userRepository.getBarberId(),
            DayDomain.toDayWithoutId(day)
        )
            .doOnSuccess { dayRepository.save(it) }
            .map { DayDomain.fromDay(it) }
    }

    override fun createDayOff(day: DayDomain): Single<DayDomain> {
        return dayRepository.createDayOff(
            userRepository.getBarberId(),
            DayDomain.toDayWithoutId(day)
        )
            .doOnSuccess { dayRepository.save(it) }
            .map { DayDomain.fromDay(it) }
    }

    override fun deleteDayOn(id: String): Completable {
        return dayRepository.deleteDayOn(userRepository.getBarberId(), id)
    }

    override fun deleteDayOff(id: String): Completable {
        return dayRepository.deleteDayOff(userRepository.getBarberId(), id)
    }

    /**
     * Same request, save and mapping as getDaysOn, but without the cache fallback, so a network
     * error fails the Single.
     */
    override fun reloadDaysOn(): Single<MutableList<DayDomain>> {
        return dayRepository.getDaysOn(
            userRepository.getBarberId(),
            Strategy.Network
        )
            .doOnSuccess { dayRepository.save(it, true) }
            .map { it.map { DayDomain.fromDay(it) }.toMutableList() }
    }

    override fun reloadDaysOff(): Single<MutableList<DayDomain>> {
        return dayRepository.getDaysOff(
            userRepository.getBarberId(),
            Strategy.Network
        )
            .doOnSuccess { dayRepository.save(it, false) }
            .map { it.map { DayDomain.fromDay(it) }.toMutableList() }
    }
}
