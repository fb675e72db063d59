/*
 * Builds a ServiceTaxesViewModel for Toothpick. createInstance resolves the tax screen's Deps
 * object from the given scope and passes it as the constructor's single argument. getTargetScope
 * returns the incoming scope, and every annotation check returns false, so Toothpick does not
 * cache the instance.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.taxes;

import toothpick.Factory;
import toothpick.Scope;

public final class ServiceTaxesViewModel__Factory implements Factory<com.privovik.commander.screens.home.profile.edit_flow.services.taxes.ServiceTaxesViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.home.profile.edit_flow.services.taxes.ServiceTaxesViewModel createInstance(Scope scope) {
    // Deps is looked up in the caller's scope, so that scope, or a parent, must provide a binding
    // for it.
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.screens.home.profile.edit_flow.services.taxes.ServiceTaxes.Deps iDeps = targetScope.getInstance(com.privovik.commander.screens.home.profile.edit_flow.services.taxes.ServiceTaxes.Deps.class);
    return new com.privovik.commander.screens.home.profile.edit_flow.services.taxes.ServiceTaxesViewModel(iDeps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These flags all return false, so no scope, singleton or release rules apply.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
