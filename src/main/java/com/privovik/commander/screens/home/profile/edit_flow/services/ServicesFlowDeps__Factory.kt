/*
 * Builds ServicesFlow.Deps by resolving its four constructor arguments from the given scope, in
 * constructor order. The class declares no scope, singleton or releasable annotations.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services

import com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories.SelectCategory
import com.privovik.commander.screens.home.profile.edit_flow.services.list.Services
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class `ServicesFlow$Deps__Factory` : Factory<ServicesFlow.Deps> {
  /**
   * The arguments are fetched in the order the Deps constructor takes them: args, router, category
   * inputs, services inputs.
   */
  override fun createInstance(scope: Scope): ServicesFlow.Deps {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ServicesFlowArgs::class.java) 
    val param2 = targetScope.getInstance(Router::class.java) 
    val param3 = targetScope.getInstance(SelectCategory.SelectedCategoryInputs::class.java) 
    val param4 = targetScope.getInstance(Services.Inputs::class.java) 
    return ServicesFlow.Deps(param1, param2, param3, param4)
  }

  /**
   * Returns the scope unchanged, so the arguments resolve from wherever Deps is requested rather
   * than from a fixed annotated scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * This flag and the four below are all false, matching a Deps class that has no scope, singleton
   * or releasable annotations.
   */
  override fun hasScopeAnnotation(): Boolean { 
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean { 
    return false
  }

  override fun hasSingletonAnnotation(): Boolean { 
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean { 
    return false
  }

  override fun hasReleasableAnnotation(): Boolean { 
    return false
  }
}
