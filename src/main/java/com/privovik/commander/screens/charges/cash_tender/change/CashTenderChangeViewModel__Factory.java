/*
 * Supplies Toothpick with CashTenderChangeViewModel instances. The factory resolves one
 * dependency, CashTenderChange.Deps, from the scope returned by getTargetScope and constructs the
 * view model with it. Because the singleton, scope and releasable flags are all false, each call
 * to createInstance produces a separate object.
 */
package com.privovik.commander.screens.charges.cash_tender.change;

import toothpick.Factory;
import toothpick.Scope;

public final class CashTenderChangeViewModel__Factory implements Factory<com.privovik.commander.screens.charges.cash_tender.change.CashTenderChangeViewModel> {
  @Override
  public com.privovik.commander.screens.charges.cash_tender.change.CashTenderChangeViewModel createInstance(Scope scope) {
    com.privovik.commander.screens.charges.cash_tender.change.CashTenderChange.Deps deps = getTargetScope(scope).getInstance(com.privovik.commander.screens.charges.cash_tender.change.CashTenderChange.Deps.class);
    return new com.privovik.commander.screens.charges.cash_tender.change.CashTenderChangeViewModel(deps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No scope annotation is declared, so the target is the caller's own scope rather than a named
    // ancestor.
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
    // False here keeps the view model out of any scope cache, so it is rebuilt on each injection.
    return false;
  }
}
