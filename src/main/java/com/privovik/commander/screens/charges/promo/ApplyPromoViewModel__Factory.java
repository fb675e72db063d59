/*
 * Builds ApplyPromoViewModel for Toothpick. createInstance takes the scope it receives, looks up
 * ApplyPromo.Deps there and returns a new view model wrapping it. Every flag method answers false,
 * so there is no scope binding or singleton caching, and each injection of the view model goes
 * through construction again.
 */
package com.privovik.commander.screens.charges.promo;

import toothpick.Factory;
import toothpick.Scope;

public final class ApplyPromoViewModel__Factory implements Factory<com.privovik.commander.screens.charges.promo.ApplyPromoViewModel> {
  @Override
  public com.privovik.commander.screens.charges.promo.ApplyPromoViewModel createInstance(Scope scope) {
    com.privovik.commander.screens.charges.promo.ApplyPromo.Deps deps = getTargetScope(scope).getInstance(com.privovik.commander.screens.charges.promo.ApplyPromo.Deps.class);
    return new com.privovik.commander.screens.charges.promo.ApplyPromoViewModel(deps);
  }

  /**
   * The same scope passed to createInstance is the one searched for ApplyPromo.Deps.
   */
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
