/*
 * Wires CreateSaleViewModel into Toothpick. createInstance pulls CreateSale.Deps from the
 * requesting scope and constructs the view model from it, with nothing else injected. The five
 * boolean hooks all report false, so the view model is treated as an unscoped, non-singleton,
 * non-releasable binding and is constructed anew for every lookup.
 */
package com.privovik.commander.screens.charges.create_sale;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateSaleViewModel__Factory implements Factory<com.privovik.commander.screens.charges.create_sale.CreateSaleViewModel> {
  @Override
  public com.privovik.commander.screens.charges.create_sale.CreateSaleViewModel createInstance(Scope scope) {
    com.privovik.commander.screens.charges.create_sale.CreateSale.Deps deps = getTargetScope(scope).getInstance(com.privovik.commander.screens.charges.create_sale.CreateSale.Deps.class);
    return new com.privovik.commander.screens.charges.create_sale.CreateSaleViewModel(deps);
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
    // Each flag above also returns false, so a change to how the view model is cached must start
    // here.
    return false;
  }
}
