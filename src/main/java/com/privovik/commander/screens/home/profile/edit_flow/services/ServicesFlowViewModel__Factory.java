/*
 * Builds a ServicesFlowViewModel for Toothpick by fetching the flow's Deps object from the given
 * scope and passing it to the constructor. getTargetScope returns the scope it receives, and the
 * annotation checks all report false, so each request gets a new view model.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services;

import toothpick.Factory;
import toothpick.Scope;

public final class ServicesFlowViewModel__Factory implements Factory<com.privovik.commander.screens.home.profile.edit_flow.services.ServicesFlowViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.home.profile.edit_flow.services.ServicesFlowViewModel createInstance(Scope scope) {
    // Resolving against the caller's scope means Deps is found there or in an enclosing scope.
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.screens.home.profile.edit_flow.services.ServicesFlow.Deps iDeps = targetScope.getInstance(com.privovik.commander.screens.home.profile.edit_flow.services.ServicesFlow.Deps.class);
    return new com.privovik.commander.screens.home.profile.edit_flow.services.ServicesFlowViewModel(iDeps);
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
   * A false result here means this type is not kept as a singleton in any scope.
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
