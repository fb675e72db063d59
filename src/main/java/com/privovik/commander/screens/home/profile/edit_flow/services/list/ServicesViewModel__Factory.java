/*
 * Builds a ServicesViewModel for Toothpick. createInstance looks up the list screen's Deps object
 * in the scope it is given and constructs the view model from it. getTargetScope leaves that scope
 * as is, and all annotation checks are false, so the result is unscoped.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.list;

import toothpick.Factory;
import toothpick.Scope;

public final class ServicesViewModel__Factory implements Factory<com.privovik.commander.screens.home.profile.edit_flow.services.list.ServicesViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.home.profile.edit_flow.services.list.ServicesViewModel createInstance(Scope scope) {
    // Because the lookup scope is the caller's own, the Deps binding must be reachable from it.
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.screens.home.profile.edit_flow.services.list.Services.Deps iDeps = targetScope.getInstance(com.privovik.commander.screens.home.profile.edit_flow.services.list.Services.Deps.class);
    return new com.privovik.commander.screens.home.profile.edit_flow.services.list.ServicesViewModel(iDeps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Not a singleton, so a fresh view model comes back on each request.
   */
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
