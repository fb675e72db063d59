/*
 * Declares schedule operations that return ScheduleDomain as Singles: get, reload with an
 * initWithEmpty flag, upload from storage, update alone or together with days, and create from a
 * start date.
 */
package com.privovik.squirecommander.domain.interactor.schedule

import com.privovik.squirecommander.domain.entity.ScheduleDomain

import io.reactivex.Single

import java.util.Date

interface ScheduleInteractor {

    fun getSchedule(): Single<ScheduleDomain>

    fun reloadSchedule(initWithEmpty: Boolean): Single<ScheduleDomain>

    fun uploadScheduleFromStorage(): Single<ScheduleDomain>

    fun updateSchedule(scheduleDomain: ScheduleDomain): Single<ScheduleDomain>

    fun updateScheduleAndDays(scheduleDomain: ScheduleDomain): Single<ScheduleDomain>

    fun createSchedule(startDate: Date): Single<ScheduleDomain>

}
