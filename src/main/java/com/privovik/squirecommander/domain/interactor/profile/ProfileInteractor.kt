/*
 * Declares the profile and onboarding operations as RxJava streams: Singles yielding a Barber, an
 * OnboardingStatus or the instagramAuthUrl String, and a Completable for activating the shop.
 */
package com.privovik.squirecommander.domain.interactor.profile

import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.entity.OnboardingStatus

import io.reactivex.Completable
import io.reactivex.Single

import java.util.HashMap

interface ProfileInteractor {

    fun getProfile(): Single<Barber>

    fun updateProfile(params: HashMap<String, Any?>): Single<Barber>

    fun uploadNewPhoto(path: String): Single<Barber>

    fun deletePhoto(): Single<Barber>

    fun uploadShopPhoto(path: String): Single<OnboardingStatus>

    fun getOnboardingStatus(): Single<OnboardingStatus>

    fun instagramAuthUrl(): Single<String>

    fun activateShop(): Completable

}
