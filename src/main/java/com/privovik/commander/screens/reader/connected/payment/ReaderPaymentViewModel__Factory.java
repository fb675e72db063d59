/*
 * Produces ReaderPaymentViewModel from the ReaderPayment.Deps available in the requesting scope.
 * That Deps is itself built per request by its own factory when nothing else binds it.
 */
package com.privovik.commander.screens.reader.connected.payment;

import toothpick.Factory;
import toothpick.Scope;

public final class ReaderPaymentViewModel__Factory implements Factory<com.privovik.commander.screens.reader.connected.payment.ReaderPaymentViewModel> {
  @Override
  public com.privovik.commander.screens.reader.connected.payment.ReaderPaymentViewModel createInstance(Scope scope) {
    // The whole view model depends on this one lookup, which fails if no Deps can be obtained from
    // the scope or its parents.
    com.privovik.commander.screens.reader.connected.payment.ReaderPayment.Deps deps = getTargetScope(scope).getInstance(com.privovik.commander.screens.reader.connected.payment.ReaderPayment.Deps.class);
    return new com.privovik.commander.screens.reader.connected.payment.ReaderPaymentViewModel(deps);
  }

  /**
   * The given scope is used as is, so lookups happen where the request was made.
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
