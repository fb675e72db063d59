/*
 * Supplies TransactionDetailsViewModel to Toothpick: createInstance resolves
 * TransactionDetails.Deps in the target scope, which is the incoming scope, and constructs the
 * view model from it.
 */
package com.privovik.commander.screens.register.details_flow.transaction;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.register.details_flow.transaction.TransactionDetailsViewModel}. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class TransactionDetailsViewModel__Factory implements Factory<TransactionDetailsViewModel> {

  public TransactionDetailsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    TransactionDetails.Deps deps = targetScope.getInstance(TransactionDetails.Deps.class);
    // A new view model is built on every call; the factory has no fields, so it caches nothing
    // between calls.
    return new TransactionDetailsViewModel(deps);
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }

  // Keeping the current scope as target means no other scope is chosen here, so bindings visible
  // from the caller's scope decide which Deps is used.
  public Scope getTargetScope(Scope currentScope) {
    return currentScope;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
