/*
 * Constructs FrequencyViewModel through Toothpick by resolving a SavedStateHandle and
 * SelectFrequency.Deps from the requesting scope, then calling the two-argument constructor. The
 * flag methods declare no scope, singleton or releasable behaviour.
 */
package com.privovik.commander.screens.booking_flow.frequency;

import toothpick.Factory;
import toothpick.Scope;

/**
* Factory for creating instances of {@link com.privovik.commander.screens.booking_flow.frequency.FrequencyViewModel} .
*/
public final class FrequencyViewModel__Factory implements Factory<com.privovik.commander.screens.booking_flow.frequency.FrequencyViewModel> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.booking_flow.frequency.FrequencyViewModel createInstance(
      Scope scope) {
    // Because getTargetScope returns its input, the lookups start at the caller's scope.
    Scope targetScope = getTargetScope(scope);
    // The saved-state handle is fetched first and passed as the first argument, matching the
    // constructor's order.
    androidx.lifecycle.SavedStateHandle param1 = (androidx.lifecycle.SavedStateHandle) targetScope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    com.privovik.commander.screens.booking_flow.frequency.SelectFrequency.Deps param2 = (com.privovik.commander.screens.booking_flow.frequency.SelectFrequency.Deps) targetScope.getInstance(com.privovik.commander.screens.booking_flow.frequency.SelectFrequency.Deps.class);
    return new com.privovik.commander.screens.booking_flow.frequency.FrequencyViewModel(param1, param2);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * Like the other flags, false here leaves the factory without any caching rule.
   */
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
}
