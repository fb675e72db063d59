/*
 * Builds TimeKeeperViewModel for Toothpick from a SavedStateHandle and CalendarHomeButtons.Deps,
 * both resolved from the scope passed to createInstance. The Deps type comes from
 * CalendarHomeButtons rather than from the view model's own name. All annotation flags are false,
 * so the factory declares no scope, singleton or releasable binding.
 */
package com.privovik.commander.screens.home.calendar.buttons;

import toothpick.Factory;
import toothpick.Scope;

public final class TimeKeeperViewModel__Factory implements Factory<TimeKeeperViewModel> {
  @Override
  public TimeKeeperViewModel createInstance(Scope scope) {
    // Both lookups share one target scope, taken once before either getInstance call.
    Scope targetScope = getTargetScope(scope);
    androidx.lifecycle.SavedStateHandle savedStateHandle = (androidx.lifecycle.SavedStateHandle) targetScope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    com.privovik.commander.screens.home.calendar.buttons.CalendarHomeButtons.Deps deps = (com.privovik.commander.screens.home.calendar.buttons.CalendarHomeButtons.Deps) targetScope.getInstance(com.privovik.commander.screens.home.calendar.buttons.CalendarHomeButtons.Deps.class);
    return new TimeKeeperViewModel(savedStateHandle, deps);
  }

  /**
   * The requesting scope is returned unchanged, so both dependencies must be resolvable from it.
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
