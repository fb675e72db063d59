/*
 * Builds a ChargesRepository for Toothpick by taking a ChargesApi and a PaymentsApi from the scope
 * passed to createInstance and passing them to the constructor. Every has* method reports no
 * singleton, scope or releasable annotation, so the repository is treated as unscoped rather than
 * kept as one shared instance.
 */
package com.privovik.commander.data.features.charges;

import com.privovik.commander.data.payments.PaymentsApi;

import toothpick.Factory;
import toothpick.Scope;

public final class ChargesRepository__Factory implements Factory<ChargesRepository> {
  @Override
  public ChargesRepository createInstance(Scope scope) {
    // The target scope is fetched once and used for both lookups, so both APIs resolve against the
    // same scope.
    Scope targetScope = getTargetScope(scope);
    ChargesApi chargesApi = targetScope.getInstance(ChargesApi.class);
    PaymentsApi paymentApi = targetScope.getInstance(PaymentsApi.class);
    return new ChargesRepository(chargesApi, paymentApi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
}
