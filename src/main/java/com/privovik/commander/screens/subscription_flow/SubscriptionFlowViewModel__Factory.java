/*
 * Builds SubscriptionFlowViewModel for Toothpick from two values resolved in the incoming scope,
 * SubscriptionFlow.Deps and an AndroidX SavedStateHandle, passed to the constructor in that order.
 */
package com.privovik.commander.screens.subscription_flow;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.subscription_flow.SubscriptionFlowViewModel}. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class SubscriptionFlowViewModel__Factory implements Factory<SubscriptionFlowViewModel> {

  public SubscriptionFlowViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SubscriptionFlow.Deps deps = targetScope.getInstance(SubscriptionFlow.Deps.class);
    // Both lookups use the same target scope, so that scope must provide a SavedStateHandle as
    // well as the feature Deps.
    SavedStateHandle savedStateHandle = targetScope.getInstance(SavedStateHandle.class);
    return new SubscriptionFlowViewModel(deps,savedStateHandle);
  }

  // False here and in the queries below gives the injector no singleton or scope marker, so this
  // factory makes a new view model per request.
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
