/*
 * Creates a ServiceDeleteViewModel for Toothpick by resolving the screen's Deps object from the
 * caller's scope and passing it to the constructor. getTargetScope returns its argument unchanged,
 * and all five annotation checks return false, so the view model is unscoped.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.delete;

import toothpick.Factory;
import toothpick.Scope;

public final class ServiceDeleteViewModel__Factory implements Factory<com.privovik.commander.screens.home.profile.edit_flow.services.delete.ServiceDeleteViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.home.profile.edit_flow.services.delete.ServiceDeleteViewModel createInstance(Scope scope) {
    // The lookup scope is the caller's own scope, so the Deps binding must be visible from there
    // or from a parent scope.
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.screens.home.profile.edit_flow.services.delete.ServiceDelete.Deps iDeps = targetScope.getInstance(com.privovik.commander.screens.home.profile.edit_flow.services.delete.ServiceDelete.Deps.class);
    return new com.privovik.commander.screens.home.profile.edit_flow.services.delete.ServiceDeleteViewModel(iDeps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Not releasable, so there is no cached instance for Toothpick to release under memory pressure.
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
