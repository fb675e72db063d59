/*
 * Assembles TransactionFilters.Deps from three lookups in the requesting scope, a Router, the set
 * of active filters and an ActiveFiltersUpdates, and passes them to the constructor in that order.
 */
package com.privovik.commander.screens.register.home.transaction_filters;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.register.home.transaction_filters.TransactionFilters.Deps}: a new instance on each call, from the given scope. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class TransactionFilters$Deps__Factory implements Factory<TransactionFilters.Deps> {

  public TransactionFilters.Deps createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.github.terrakok.cicerone.Router router = targetScope.getInstance(com.github.terrakok.cicerone.Router.class);
    // The lookup is keyed by the raw Set class, so whatever unnamed Set the scope binds is taken
    // as the active filters; the unchecked and rawtypes suppressions cover this assignment.
    java.util.Set<TransactionFilters.Filter> activeFilters = targetScope.getInstance(java.util.Set.class);
    TransactionFilters.ActiveFiltersUpdates activeFiltersUpdates = targetScope.getInstance(TransactionFilters.ActiveFiltersUpdates.class);
    return new TransactionFilters.Deps(router, activeFilters, activeFiltersUpdates);
  }

  // These flags all return false, so Toothpick caches nothing and builds a new Deps for each
  // request.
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
