/*
 * Gives Toothpick a way to build a SalesFlowViewModel by pulling SalesFlow.Deps from the passed
 * scope and passing it to the constructor, so each request gets a new object.
 */
package com.privovik.commander.screens.home.profile.sales_flow;

import toothpick.Factory;
import toothpick.Scope;

public final class SalesFlowViewModel__Factory implements Factory<SalesFlowViewModel> {
  @Override
  public SalesFlowViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // getTargetScope returns its argument, so this resolves in the requester's scope.
    SalesFlow.Deps deps = targetScope.getInstance(SalesFlow.Deps.class);
    return new SalesFlowViewModel(deps);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    // False singleton and scope flags mean Toothpick does not cache the result.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
