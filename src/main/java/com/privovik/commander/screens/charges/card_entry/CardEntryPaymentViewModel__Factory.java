/*
 * Builds a CardEntryPaymentViewModel for the Toothpick injector. createInstance asks the scope it
 * is given for a CardEntryPayment.Deps and passes that object to the view model's constructor.
 * Every flag method returns false, so the binding is neither scoped nor a singleton, and each
 * createInstance call constructs a new view model.
 */
package com.privovik.commander.screens.charges.card_entry;

import toothpick.Factory;
import toothpick.Scope;

public final class CardEntryPaymentViewModel__Factory implements Factory<com.privovik.commander.screens.charges.card_entry.CardEntryPaymentViewModel> {
  @Override
  public com.privovik.commander.screens.charges.card_entry.CardEntryPaymentViewModel createInstance(Scope scope) {
    com.privovik.commander.screens.charges.card_entry.CardEntryPayment.Deps deps = getTargetScope(scope).getInstance(com.privovik.commander.screens.charges.card_entry.CardEntryPayment.Deps.class);
    return new com.privovik.commander.screens.charges.card_entry.CardEntryPaymentViewModel(deps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the incoming scope unchanged means Deps is resolved from whichever scope requested
    // the view model.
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
