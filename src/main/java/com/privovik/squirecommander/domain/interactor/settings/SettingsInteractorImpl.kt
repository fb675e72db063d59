/*
 * Implements it by passing the call straight to the user repository's getBarber, with no caching,
 * fallback or mapping.
 */
package com.privovik.squirecommander.domain.interactor.settings

import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.repository.UserRepository

import io.reactivex.Single

import javax.inject.Inject

class SettingsInteractorImpl @Inject constructor(
    private val userRepository: UserRepository,
) : SettingsInteractor {
    override fun loadUser(): Single<Barber> = userRepository.getBarber()
}
