/*
 * Builds SelectDays.Deps for the Toothpick injection library by looking up each of the six
 * constructor arguments by class in a scope and passing them by name. getTargetScope returns the
 * scope it receives, so every lookup happens in the caller's scope. All the annotation flags
 * return false, so the factory declares no scoping, singleton or releasable behaviour and each
 * call builds a new Deps.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.days_picker

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.working_hours.ScheduleRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `SelectDays$Deps__Factory` : Factory<SelectDays.Deps> {
  override fun createInstance(scope: Scope): SelectDays.Deps {
    val targetScope = getTargetScope(scope)
    // ScreenMode and ParentListener are resolved by class like the library types, so the scope
    // must be able to supply them too.
    val param1 = targetScope.getInstance(ScreenMode::class.java)
    val param2 = targetScope.getInstance(UserBarber::class.java)
    val param3 = targetScope.getInstance(Router::class.java)
    val param4 = targetScope.getInstance(ScheduleRepository::class.java)
    val param5 = targetScope.getInstance(GlobalErrorManager::class.java)
    val param6 = targetScope.getInstance(SelectDays.ParentListener::class.java)
    return SelectDays.Deps(
        screenMode = param1,
        userBarber = param2,
        router = param3,
        scheduleRepository = param4,
        globalErrorManager = param5,
        parentListener = param6
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
