/*
 * Declares the single read of the signed-in barber used by settings.
 */
package com.privovik.squirecommander.domain.interactor.settings

import com.privovik.squirecommander.data.entity.Barber

import io.reactivex.Single

interface SettingsInteractor {
    fun loadUser(): Single<Barber>
}
