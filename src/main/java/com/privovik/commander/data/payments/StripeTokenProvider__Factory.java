/*
 * Toothpick factory for StripeTokenProvider. It asks the requesting scope for a PaymentsApi and
 * hands it to the constructor, keeping no state of its own between calls.
 */
package com.privovik.commander.data.payments;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class StripeTokenProvider__Factory implements Factory<com.privovik.commander.data.payments.StripeTokenProvider> {
  @Override
  public StripeTokenProvider createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    com.privovik.commander.data.payments.PaymentsApi param1 = parentScope.getInstance(com.privovik.commander.data.payments.PaymentsApi.class);
    return new StripeTokenProvider(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These false answers tell the injector the provider class has no singleton, releasable or scope
   * annotations to honour.
   */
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
