package com.privovik.commander.screens.home.profile.edit_flow.services.taxes

import com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories.SelectCategory
import com.privovik.common.data.service.Tax
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick finds this factory by the name of ServiceTaxes.Deps. Each call builds a new Deps from the scope
 * passed in; the named lists are looked up as a raw List and cast, as generic types are erased.
 */
@Suppress("UNCHECKED_CAST")
class `ServiceTaxes$Deps__Factory` : Factory<ServiceTaxes.Deps> {
  override fun createInstance(scope: Scope): ServiceTaxes.Deps {
    val targetScope = getTargetScope(scope)
    return ServiceTaxes.Deps(
        router = targetScope.getInstance(Router::class.java),
        taxes = targetScope.getInstance(List::class.java, "com.privovik.commander.screens.home.profile.edit_flow.services.edit.di.Taxes") as List<Tax>,
        serviceTaxesIds = targetScope.getInstance(List::class.java, "com.privovik.commander.screens.home.profile.edit_flow.services.taxes.ServiceTaxesIds") as List<String>,
        selectedTaxes = targetScope.getInstance(SelectCategory.SelectedTaxesInputs::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
