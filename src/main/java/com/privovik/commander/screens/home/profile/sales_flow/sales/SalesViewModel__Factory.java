/*
 * Gives Toothpick a SalesViewModel built from Sales.Deps, which is resolved in the passed scope. A
 * new object is returned on every call.
 */
package com.privovik.commander.screens.home.profile.sales_flow.sales;

import toothpick.Factory;
import toothpick.Scope;

public final class SalesViewModel__Factory implements Factory<SalesViewModel> {
  @Override
  public SalesViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup uses the same scope the caller passed in, since getTargetScope does not change
    // it.
    Sales.Deps deps = targetScope.getInstance(Sales.Deps.class);
    return new SalesViewModel(deps);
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
    // Singleton and scope flags are false, so results are not shared.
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
