/*
 * Supplies EnvironmentSwitcherViewModel to Toothpick by fetching a SavedStateHandle and
 * EnvironmentSwitcher.Deps from the target scope and passing both to the constructor in that
 * order. The target scope is the scope passed in, and every annotation flag is false, so no scope,
 * singleton or releasable binding is declared.
 */
package com.privovik.commander.screens.environment_switcher;

import toothpick.Factory;
import toothpick.Scope;

public final class EnvironmentSwitcherViewModel__Factory implements Factory<EnvironmentSwitcherViewModel> {
  @Override
  public EnvironmentSwitcherViewModel createInstance(Scope scope) {
    // The target scope is computed once and reused for both lookups, so both dependencies come
    // from the same scope.
    Scope targetScope = getTargetScope(scope);
    androidx.lifecycle.SavedStateHandle savedStateHandle = (androidx.lifecycle.SavedStateHandle) targetScope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    com.privovik.commander.screens.environment_switcher.EnvironmentSwitcher.Deps deps = (com.privovik.commander.screens.environment_switcher.EnvironmentSwitcher.Deps) targetScope.getInstance(com.privovik.commander.screens.environment_switcher.EnvironmentSwitcher.Deps.class);
    return new EnvironmentSwitcherViewModel(savedStateHandle, deps);
  }

  /**
   * Returning the given scope means both SavedStateHandle and Deps must be bound in it or in a
   * parent scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
        return scope;
      }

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
