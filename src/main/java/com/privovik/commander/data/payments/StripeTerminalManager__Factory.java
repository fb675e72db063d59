/*
 * Creates StripeTerminalManager objects for Toothpick from a SharedPreferences instance and a
 * StripeTokenProvider. Both are looked up in the scope that made the request.
 */
package com.privovik.commander.data.payments;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class StripeTerminalManager__Factory implements Factory<com.privovik.commander.data.payments.StripeTerminalManager> {
  @Override
  public StripeTerminalManager createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    android.content.SharedPreferences param1 = parentScope.getInstance(android.content.SharedPreferences.class);
    // StripeTokenProvider has its own factory that builds it from a PaymentsApi. This lookup may
    // therefore pull in that chain, resolved in the same scope.
    com.privovik.commander.data.payments.StripeTokenProvider param2 = parentScope.getInstance(com.privovik.commander.data.payments.StripeTokenProvider.class);
    return new StripeTerminalManager(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so the created object is not marked singleton, releasable or scoped.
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
