/*
 * Delegates barber availability and time blocking to the time manager and converts results to
 * domain entities. Each availability query maps every returned date through
 * AvDateDomain.fromAvailableDate. Blocking records an analytics event and saves the returned days
 * off before completing. The timezone comes from the barber's shop.
 */
package com.privovik.squirecommander.domain.interactor.timeblock

import com.privovik.commander.data.analytics.Events
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.managers.BarberTimeManager
import com.privovik.squirecommander.data.repository.DayRepository
import com.privovik.squirecommander.data.repository.UserRepository
import com.privovik.squirecommander.domain.entity.AvDateDomain
import com.privovik.squirecommander.domain.entity.AvTimeDomain
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

class TimeBlockInteractorImpl @Inject constructor(
        private val timeManager: BarberTimeManager,
        private val dayRepository: DayRepository,
        private val userRepository: UserRepository
) : TimeBlockInteractor {

    override fun blockTime(date: Date, times: List<AvTimeDomain>, forceSave: Boolean): Completable {
        // Only the time values of the selected slots are sent; the date is passed separately.
        return timeManager.block(date, times.map { it.time }, forceSave)
                .doOnSuccess {
                    SquireApplication.analytics.track("Block time created", Events.OLD_GENERATION_PARAM)
                    // The !! throws if the response has no days_off, which fails the Completable
                    // after the analytics event has already been tracked.
                    dayRepository.save(it.days_off!!, false)
                }
                .toCompletable()
    }

    /**
     * This variant calls the time manager without a duration.
     */
    override fun getBarberAvailableTimes(): Single<List<AvDateDomain>> {
        return timeManager.getBarberAvailableTimes()
                .map { it.map(AvDateDomain.Companion::fromAvailableDate) }
    }

    override fun getBarberAvailableTimesDuration(duration: Int): Single<List<AvDateDomain>> {
        return timeManager.getBarberAvailableTimes(duration)
                .map { it.map(AvDateDomain.Companion::fromAvailableDate) }
    }

    override fun getBarberAvailableTimesDurationEx(duration: Int, id: String): Single<List<AvDateDomain>> {
        return timeManager.getBarberAvailableTimes(duration, id)
                .map { it.map(AvDateDomain.Companion::fromAvailableDate) }
    }

    override fun getBarberAvailableTimesForDay(day: Date): Single<List<AvDateDomain>> {
        return Single.error(NotImplementedError())
    }

    override fun getTimezone(): Single<String> {
        return userRepository.getBarber().map {
            // Falls back to "UTC" when the barber has no shop or the shop has no timezone.
            it.shop?.timezone ?: "UTC"
        }
    }
}
