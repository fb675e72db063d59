/*
 * Builds ServiceEdit.Deps for Toothpick: createInstance asks the scope for each constructor
 * argument in turn and passes it by name. The two List arguments are looked up by the raw List
 * type plus a qualifier name, then cast to their element type. That unchecked cast is what the
 * Suppress on the class covers. No lookup is sent to another scope, and every annotation flag
 * reports false.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.edit

import android.content.Context
import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories.SelectCategory
import com.privovik.common.data.service.Category
import com.privovik.common.data.service.Service
import com.privovik.common.data.service.ServiceRepository
import com.privovik.common.data.service.Tax
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class `ServiceEdit$Deps__Factory` : Factory<ServiceEdit.Deps> {
  override fun createInstance(scope: Scope): ServiceEdit.Deps =
      ServiceEdit.Deps(
      taxes =getTargetScope(scope).getInstance(List::class.java, "com.privovik.commander.screens.home.profile.edit_flow.services.edit.di.Taxes") as List<Tax>, 
      categories =getTargetScope(scope).getInstance(List::class.java, "com.privovik.commander.screens.home.profile.edit_flow.services.edit.di.Categories") as List<Category>, 
      categoryInputs =getTargetScope(scope).getInstance(SelectCategory.SelectedCategoryInputs::class.java), 
      taxesInputs =getTargetScope(scope).getInstance(SelectCategory.SelectedTaxesInputs::class.java), 
      service =getTargetScope(scope).getInstance(Service::class.java), 
      router =getTargetScope(scope).getInstance(Router::class.java), 
      context =getTargetScope(scope).getInstance(Context::class.java), 
      userBarber =getTargetScope(scope).getInstance(UserBarber::class.java), 
      serviceRepository =getTargetScope(scope).getInstance(ServiceRepository::class.java), 
      parentListener =getTargetScope(scope).getInstance(ServiceEdit.ParentListener::class.java), 
      globalErrorManager =getTargetScope(scope).getInstance(GlobalErrorManager::class.java))

  /**
   * Returning the scope unchanged means every getInstance above resolves in the scope the caller
   * passed in.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * With all these flags false, Toothpick treats Deps as unscoped and not a singleton, and it is
   * not tied to a release cycle.
   */
  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
