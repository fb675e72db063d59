/*
 * Builds a SalesBreakdownViewModel whenever Toothpick asks, taking SalesBreakdown.Deps from the
 * provided scope and giving it to the constructor, with no caching.
 */
package com.privovik.commander.screens.home.profile.sales_flow.breakdown;

import toothpick.Factory;
import toothpick.Scope;

public final class SalesBreakdownViewModel__Factory implements Factory<SalesBreakdownViewModel> {
  @Override
  public SalesBreakdownViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Deps is read from the incoming scope, which getTargetScope leaves unchanged.
    SalesBreakdown.Deps deps = targetScope.getInstance(SalesBreakdown.Deps.class);
    return new SalesBreakdownViewModel(deps);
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
    // All annotation checks answer false, so no singleton, scope or release behaviour applies to
    // this view model.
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
