/*
 * Creates CashTenderPaymentViewModel objects on behalf of Toothpick. The scope passed to
 * createInstance is kept as the target, CashTenderPayment.Deps is read from it, and that value
 * becomes the sole constructor argument. With every annotation query returning false, Toothpick
 * holds no reference to the result, and each request yields a new view model.
 */
package com.privovik.commander.screens.charges.cash_tender.payment;

import toothpick.Factory;
import toothpick.Scope;

public final class CashTenderPaymentViewModel__Factory implements Factory<com.privovik.commander.screens.charges.cash_tender.payment.CashTenderPaymentViewModel> {
  @Override
  public com.privovik.commander.screens.charges.cash_tender.payment.CashTenderPaymentViewModel createInstance(Scope scope) {
    // The lookup runs against the scope returned by getTargetScope, so a different target scope
    // would change where Deps bindings are found.
    com.privovik.commander.screens.charges.cash_tender.payment.CashTenderPayment.Deps deps = getTargetScope(scope).getInstance(com.privovik.commander.screens.charges.cash_tender.payment.CashTenderPayment.Deps.class);
    return new com.privovik.commander.screens.charges.cash_tender.payment.CashTenderPaymentViewModel(deps);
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
