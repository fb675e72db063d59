/*
 * Passes each profile operation to the injected UserRepository and adds only the ordering of the
 * two photo uploads. Most methods return the repository stream unchanged. uploadNewPhoto and
 * uploadShopPhoto chain their calls with flatMap, so each step starts only after the previous one
 * emits, and any error ends the chain.
 */
package com.privovik.squirecommander.domain.interactor.profile

import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.entity.OnboardingStatus
import com.privovik.squirecommander.data.repository.UserRepository

import io.reactivex.Completable
import io.reactivex.Single

import java.util.HashMap

import javax.inject.Inject

class ProfileInteractorImpl @Inject constructor(
    private val userRepository: UserRepository
) : ProfileInteractor {

    override fun getProfile(): Single<Barber> {
        return userRepository.getBarber()
    }

    override fun updateProfile(params: HashMap<String, Any?>): Single<Barber> {
        return userRepository.updateBarberProfile(params)
    }

    /**
     * The existing photo is removed first. uploadPhoto runs only after deletePhotoIfExist
     * succeeds, and the Barber that uploadPhoto returns becomes the result.
     */
    override fun uploadNewPhoto(path: String): Single<Barber> {
        return userRepository.deletePhotoIfExist()
            .flatMap { userRepository.uploadPhoto(path) }
    }

    override fun deletePhoto(): Single<Barber> {
        return userRepository.deletePhoto()
    }

    /**
     * The upload's own result is dropped and a fresh onboarding status is fetched, so the caller
     * sees the status after the new shop photo is in place.
     */
    override fun uploadShopPhoto(path: String): Single<OnboardingStatus> {
        return userRepository.deleteShopPhotoIfExist()
            .flatMap { userRepository.uploadShopPhoto(path) }
            .flatMap { getOnboardingStatus() }
    }

    override fun getOnboardingStatus(): Single<OnboardingStatus> {
        return userRepository.getOnboardingStatus()
    }

    override fun instagramAuthUrl(): Single<String> {
        return userRepository.instagramAuthUrl()
    }

    override fun activateShop(): Completable {
        return userRepository.activateShop()
    }

}
