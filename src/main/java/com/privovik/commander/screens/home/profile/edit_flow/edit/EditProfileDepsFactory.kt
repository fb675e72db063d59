/*
 * Builds EditProfile.Deps for Toothpick by taking each of its eleven constructor arguments from
 * the given scope. getTargetScope returns that same scope, so every dependency, including the
 * selected UserBarber and the ParentListener, must be bound there or in a parent scope. Each call
 * constructs a new Deps.
 */
package com.privovik.commander.screens.home.profile.edit_flow.edit

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.auth.AppsRedirectionManager
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.data.features.photo.ProfilePhotoManager
import com.privovik.commander.data.intercom.IntercomManager
import com.privovik.common.network.UploadManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `EditProfile$Deps__Factory` : Factory<EditProfile.Deps> {
    override fun createInstance(scope: Scope): EditProfile.Deps {
        val s = getTargetScope(scope)
        return EditProfile.Deps(
            selectedBarber = s.getInstance(UserBarber::class.java),
            appVersion = s.getInstance(AppVersion::class.java),
            authManager = s.getInstance(AuthManager::class.java),
            parentListener = s.getInstance(EditProfile.ParentListener::class.java),
            router = s.getInstance(Router::class.java),
            profilePhotoManager = s.getInstance(ProfilePhotoManager::class.java),
            uploadManager = s.getInstance(UploadManager::class.java),
            inputs = s.getInstance(EditProfile.Inputs::class.java),
            currentBarberManager = s.getInstance(CurrentBarberManager::class.java),
            intercomManager = s.getInstance(IntercomManager::class.java),
            appsRedirectionManager = s.getInstance(AppsRedirectionManager::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All five flags return false, so Toothpick treats Deps as unscoped and not releasable: it
     * creates a fresh instance for each injection instead of caching one in a scope.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
