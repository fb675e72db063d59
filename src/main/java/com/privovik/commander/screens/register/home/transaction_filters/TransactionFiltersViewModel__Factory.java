/*
 * Creates TransactionFiltersViewModel for Toothpick: TransactionFilters.Deps is fetched from the
 * scope passed in and becomes the view model's only constructor argument.
 */
package com.privovik.commander.screens.register.home.transaction_filters;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.register.home.transaction_filters.TransactionFiltersViewModel}. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class TransactionFiltersViewModel__Factory implements Factory<TransactionFiltersViewModel> {

  public TransactionFiltersViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This method adds no fallback, so a scope that cannot supply TransactionFilters.Deps leaves
    // the outcome to the injector's lookup.
    TransactionFilters.Deps deps = targetScope.getInstance(TransactionFilters.Deps.class);
    return new TransactionFiltersViewModel(deps);
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  // No scope annotation is reported and getTargetScope keeps the caller's scope, so this factory
  // ties the view model to no particular scope.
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
