/*
 * Declares operations for loading the selected barber alongside all barbers, logging out,
 * switching barber, updating a token and checking card eligibility.
 */
package com.privovik.squirecommander.domain.interactor.home

import com.privovik.squirecommander.data.entity.Barber

import io.reactivex.Completable
import io.reactivex.Single

import kotlin.Pair

interface HomeInteractor {
    fun loadBarber(): Single<Pair<Barber, List<Barber>>>
    fun logout(): Completable
    fun switchBarber(barberId: String): Completable
    fun updateToken()

    fun isQualifiedForSquireCard(): Single<Boolean>
}
