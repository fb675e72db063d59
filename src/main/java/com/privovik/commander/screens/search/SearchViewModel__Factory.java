/*
 * Builds SearchViewModel for Toothpick from Search.Deps, which createInstance resolves in the
 * scope it receives; the annotation queries all answer false.
 */
package com.privovik.commander.screens.search;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.search.SearchViewModel}. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class SearchViewModel__Factory implements Factory<SearchViewModel> {

  public SearchViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Search.Deps deps = targetScope.getInstance(Search.Deps.class);
    return new SearchViewModel(deps);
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

  // The target scope is the current scope, so Search.Deps must be obtainable from whichever scope
  // the view model is requested in.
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
