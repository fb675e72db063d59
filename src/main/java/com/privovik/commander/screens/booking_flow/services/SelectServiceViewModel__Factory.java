/*
 * Lets Toothpick build SelectServiceViewModel from two values found in the requesting scope, a
 * SavedStateHandle and SelectService.Deps, passed to the constructor in that order. No caching or
 * scoping annotation is reported.
 */
package com.privovik.commander.screens.booking_flow.services;

import toothpick.Factory;
import toothpick.Scope;

/**
* Factory for creating instances of {@link com.privovik.commander.screens.booking_flow.services.SelectServiceViewModel} .
*/
public final class SelectServiceViewModel__Factory implements Factory<com.privovik.commander.screens.booking_flow.services.SelectServiceViewModel> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.booking_flow.services.SelectServiceViewModel createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both lookups use targetScope, which equals the incoming scope, so each binding must be
    // visible from the caller's scope.
    androidx.lifecycle.SavedStateHandle param1 = (androidx.lifecycle.SavedStateHandle) targetScope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    com.privovik.commander.screens.booking_flow.services.SelectService.Deps param2 = (com.privovik.commander.screens.booking_flow.services.SelectService.Deps) targetScope.getInstance(com.privovik.commander.screens.booking_flow.services.SelectService.Deps.class);
    return new com.privovik.commander.screens.booking_flow.services.SelectServiceViewModel(param1, param2);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * False here and in hasSingletonAnnotation means the injector keeps no shared instance, so each
   * injection gets its own view model.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
