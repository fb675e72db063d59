/*
 * Lets Toothpick create a CashTenderFlowViewModel. The CashTenderFlow.Deps bound in the target
 * scope is fetched and handed to the constructor as its only argument. All five annotation checks
 * answer false, which marks the view model as unscoped, so no instance is cached and every request
 * builds a fresh one.
 */
package com.privovik.commander.screens.charges.cash_tender;

import toothpick.Factory;
import toothpick.Scope;

public final class CashTenderFlowViewModel__Factory implements Factory<com.privovik.commander.screens.charges.cash_tender.CashTenderFlowViewModel> {
  @Override
  public com.privovik.commander.screens.charges.cash_tender.CashTenderFlowViewModel createInstance(Scope scope) {
    // The view model receives exactly what this lookup returns, so CashTenderFlow.Deps must be
    // resolvable from the scope being injected.
    com.privovik.commander.screens.charges.cash_tender.CashTenderFlow.Deps deps = getTargetScope(scope).getInstance(com.privovik.commander.screens.charges.cash_tender.CashTenderFlow.Deps.class);
    return new com.privovik.commander.screens.charges.cash_tender.CashTenderFlowViewModel(deps);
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
