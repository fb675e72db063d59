/*
 * Produces GlobalSearchFlowViewModel for Toothpick: createInstance takes GlobalSearchFlow.Deps
 * from the scope it is given and builds the view model with it. All annotation flags return false,
 * so the factory marks no scope, singleton or releasable binding.
 */
package com.privovik.commander.screens.global_search.flow;

import toothpick.Factory;
import toothpick.Scope;

public final class GlobalSearchFlowViewModel__Factory implements Factory<GlobalSearchFlowViewModel> {
  @Override
  public GlobalSearchFlowViewModel createInstance(Scope scope) {
    com.privovik.commander.screens.global_search.flow.GlobalSearchFlow.Deps deps = (com.privovik.commander.screens.global_search.flow.GlobalSearchFlow.Deps) getTargetScope(scope).getInstance(com.privovik.commander.screens.global_search.flow.GlobalSearchFlow.Deps.class);
    return new GlobalSearchFlowViewModel(deps);
  }

  /**
   * No other scope is chosen, so GlobalSearchFlow.Deps must be reachable from the requesting
   * scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
        return scope;
      }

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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
