/*
 * Supplies TransactionItemDetailsViewModel to the Toothpick injector, building each one from the
 * TransactionItemDetails.Deps it resolves in the scope passed to createInstance.
 */
package com.privovik.commander.screens.register.details_flow.item;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.register.details_flow.item.TransactionItemDetailsViewModel}. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class TransactionItemDetailsViewModel__Factory implements Factory<TransactionItemDetailsViewModel> {

  public TransactionItemDetailsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Deps is the view model's only input here; whatever the scope binds for
    // TransactionItemDetails.Deps is passed on as is, with no null check.
    TransactionItemDetails.Deps deps = targetScope.getInstance(TransactionItemDetails.Deps.class);
    return new TransactionItemDetailsViewModel(deps);
  }

  // False here and in the following queries means no singleton or scope annotation is reported,
  // and nothing in this factory keeps a built view model for reuse.
  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }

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
