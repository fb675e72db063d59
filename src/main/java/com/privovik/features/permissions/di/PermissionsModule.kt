package com.privovik.features.permissions.di

import com.privovik.features.permissions.Permission
import toothpick.config.Module

/**
 * Hands the permissions the sheet asks for to Permissions.Deps (which looks them up as a Set).
 */
class PermissionsModule(askedPermissions: Set<Permission>) : Module() {
    init {
        bind(Set::class.java).toInstance(askedPermissions)
    }
}
