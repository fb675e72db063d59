/*
 * Declares the contract for reading a barber's available dates and times, optionally filtered by
 * appointment duration, blocking selected times on a date, and reading the timezone.
 */
package com.privovik.squirecommander.domain.interactor.timeblock

import com.privovik.squirecommander.domain.entity.AvDateDomain
import com.privovik.squirecommander.domain.entity.AvTimeDomain
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date

interface TimeBlockInteractor {
    fun getBarberAvailableTimes(): Single<List<AvDateDomain>>
    fun getBarberAvailableTimesDuration(duration: Int): Single<List<AvDateDomain>>
    fun getBarberAvailableTimesDurationEx(duration: Int, id: String): Single<List<AvDateDomain>>
    fun getBarberAvailableTimesForDay(day: Date): Single<List<AvDateDomain>>
    /**
     * forceSave is handed through unchanged to the time manager's block call.
     */
    fun blockTime(date: Date, times: List<AvTimeDomain>, forceSave: Boolean): Completable
    fun getTimezone(): Single<String>
}
