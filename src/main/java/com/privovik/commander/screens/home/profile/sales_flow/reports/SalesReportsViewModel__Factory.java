/*
 * Creates a SalesReportsViewModel for Toothpick by fetching SalesReports.Deps from the supplied
 * scope and passing it to the constructor. A new view model is made each time.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports;

import toothpick.Factory;
import toothpick.Scope;

public final class SalesReportsViewModel__Factory implements Factory<SalesReportsViewModel> {
  @Override
  public SalesReportsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolution happens in the incoming scope, because getTargetScope returns it unchanged.
    SalesReports.Deps deps = targetScope.getInstance(SalesReports.Deps.class);
    return new SalesReportsViewModel(deps);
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
    // No singleton or scope flag is set, so Toothpick holds no shared instance.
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
