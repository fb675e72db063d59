/*
 * Toothpick factory for ProfileHome.Deps that resolves nine dependencies from the requesting
 * scope, among them a UserDto, a UserBarber, Android's ClipboardManager and a
 * ProfileReportRepository. Every flag method returns false, so no instance is kept and each
 * request builds a new Deps.
 */
package com.privovik.commander.screens.home.profile

import android.content.ClipboardManager
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.UserDto
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.screens.home.profile.data.ProfileReportRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.squireui.widgets.TopNotificationManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick finds this factory by the name of ProfileHome.Deps. Each call builds a new Deps from the scope
 * passed in.
 */
class `ProfileHome$Deps__Factory` : Factory<ProfileHome.Deps> {
  override fun createInstance(scope: Scope): ProfileHome.Deps {
    val targetScope = getTargetScope(scope)
    // The arguments are named, so their order here need not match the constructor. The lookups
    // still run top to bottom, and each type, ClipboardManager included, must be bound in the
    // scope.
    return ProfileHome.Deps(
        user = targetScope.getInstance(UserDto::class.java),
        selectedBarber = targetScope.getInstance(UserBarber::class.java),
        topNotificationManager = targetScope.getInstance(TopNotificationManager::class.java),
        currentBarberManager = targetScope.getInstance(CurrentBarberManager::class.java),
        authManager = targetScope.getInstance(AuthManager::class.java),
        clipboardManager = targetScope.getInstance(ClipboardManager::class.java),
        globalErrorManager = targetScope.getInstance(GlobalErrorManager::class.java),
        router = targetScope.getInstance(Router::class.java),
        profileReportRepository = targetScope.getInstance(ProfileReportRepository::class.java)
    )
  }

  /**
   * There is no scope annotation, so the requesting scope is used as it is.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
