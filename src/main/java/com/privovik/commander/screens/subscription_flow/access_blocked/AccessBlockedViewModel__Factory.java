/*
 * Creates AccessBlockedViewModel for the Toothpick injector, resolving AccessBlocked.Deps and then
 * an AndroidX SavedStateHandle from the given scope and passing both to the constructor.
 */
package com.privovik.commander.screens.subscription_flow.access_blocked;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.subscription_flow.access_blocked.AccessBlockedViewModel}. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class AccessBlockedViewModel__Factory implements Factory<AccessBlockedViewModel> {

  public AccessBlockedViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccessBlocked.Deps deps = targetScope.getInstance(AccessBlocked.Deps.class);
    // The SavedStateHandle comes from the injector scope rather than from the caller, so the scope
    // that creates this view model needs a SavedStateHandle binding.
    SavedStateHandle savedStateHandle = targetScope.getInstance(SavedStateHandle.class);
    return new AccessBlockedViewModel(deps,savedStateHandle);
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

  // Returning the current scope keeps both lookups in createInstance on the scope the request came
  // from.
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
