/*
 * Exposes the permission groups of the locally stored barber. The holder is read once, on first
 * use, and kept for this manager's lifetime, so later changes to the stored barber are not seen
 * here; every getter returns null when there is no barber or no holder.
 */
package com.privovik.squirecommander.data.managers

import com.privovik.squirecommander.data.entity.PermissionsHolder
import com.privovik.squirecommander.data.repository.UserRepository
import javax.inject.Inject

class PermissionsManager @Inject constructor(
        private val userRepository: UserRepository
) {

    private val permissions: PermissionsHolder? by lazy {
        userRepository.getBarberBlockingSafety()?.permissions
    }

    fun getClientPermissions() = permissions?.clients

    fun getServicesPermissions() = permissions?.services

    fun getAppointmentsPermissions() = permissions?.appointments

    fun getProfilePermissions() = permissions?.profile

    fun getSchedulePermissions() = permissions?.workHours

    fun getBankAccountPermissions() = permissions?.bankAccount

    fun getRegisterPermissions() = permissions?.register

    fun getAllPermissions() = permissions
}
