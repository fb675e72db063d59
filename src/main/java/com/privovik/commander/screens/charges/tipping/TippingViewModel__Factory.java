/*
 * Lets Toothpick construct TippingViewModel. The factory fetches Tipping.Deps from the requesting
 * scope and uses it as the view model's single constructor argument. The five annotation checks
 * return false, marking the binding as unscoped and non-releasable, so a new TippingViewModel is
 * made each time createInstance runs.
 */
package com.privovik.commander.screens.charges.tipping;

import toothpick.Factory;
import toothpick.Scope;

public final class TippingViewModel__Factory implements Factory<com.privovik.commander.screens.charges.tipping.TippingViewModel> {
  @Override
  public com.privovik.commander.screens.charges.tipping.TippingViewModel createInstance(Scope scope) {
    com.privovik.commander.screens.charges.tipping.Tipping.Deps deps = getTargetScope(scope).getInstance(com.privovik.commander.screens.charges.tipping.Tipping.Deps.class);
    return new com.privovik.commander.screens.charges.tipping.TippingViewModel(deps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // With no scope annotation, lookups stay in the scope Toothpick supplied.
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
