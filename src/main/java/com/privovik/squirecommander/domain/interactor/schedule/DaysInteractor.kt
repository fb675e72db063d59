/*
 * Declares operations on days on and days off as DayDomain values. The get and reload methods
 * return lists, the create methods return the stored day, and the delete methods take an id and
 * return a Completable.
 */
package com.privovik.squirecommander.domain.interactor.schedule

import com.privovik.squirecommander.domain.entity.DayDomain

import io.reactivex.Completable
import io.reactivex.Single

interface DaysInteractor {

    fun getDaysOn(): Single<MutableList<DayDomain>>

    fun getDaysOff(): Single<MutableList<DayDomain>>

    fun reloadDaysOn(): Single<MutableList<DayDomain>>

    fun reloadDaysOff(): Single<MutableList<DayDomain>>

    fun createDayOn(day: DayDomain): Single<DayDomain>

    fun createDayOff(day: DayDomain): Single<DayDomain>

    fun deleteDayOn(id: String): Completable

    fun deleteDayOff(id: String): Completable
}
