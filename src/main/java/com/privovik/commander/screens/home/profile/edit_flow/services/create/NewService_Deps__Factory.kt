/*
 * Builds NewService.Deps for the Toothpick container by looking up each constructor argument in
 * the scope it is given. The tax and category lists are resolved by qualifier name and cast to
 * their element types, and every other argument is resolved by class alone. All the annotation
 * checks return false, so the factory declares no scope, singleton or releasable binding.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.create

import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories.SelectCategory
import com.privovik.common.data.service.Category
import com.privovik.common.data.service.Tax
import com.privovik.common.data.service.ServiceRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router

import toothpick.Factory
import toothpick.Scope

public class `NewService$Deps__Factory` : Factory<NewService.Deps> {
  /**
   * Resolves dependencies from the scope passed in, not from a parent or named scope.
   */
  public override fun getTargetScope(scope: Scope):  Scope {
    return scope
  }

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * Arguments must stay in the order of the Deps constructor; the two qualifier strings are the
   * full names of the Taxes and Categories annotations, and if a binding is absent from the scope,
   * getInstance fails.
   */
  public override fun createInstance(scope: Scope): NewService.Deps = NewService.Deps((getTargetScope(scope).getInstance(List::class.java, "com.privovik.commander.screens.home.profile.edit_flow.services.edit.di.Taxes") as List<Tax>), (getTargetScope(scope).getInstance(List::class.java, "com.privovik.commander.screens.home.profile.edit_flow.services.edit.di.Categories") as List<Category>), (getTargetScope(scope).getInstance(SelectCategory.SelectedCategoryInputs::class.java)), (getTargetScope(scope).getInstance(SelectCategory.SelectedTaxesInputs::class.java)), (getTargetScope(scope).getInstance(Router::class.java)), (getTargetScope(scope).getInstance(UserBarber::class.java)), (getTargetScope(scope).getInstance(ServiceRepository::class.java)), (getTargetScope(scope).getInstance(NewService.ParentListener::class.java)), (getTargetScope(scope).getInstance(GlobalErrorManager::class.java)))
}
