/*
 * Creates ClockInOutViewModel for Toothpick: createInstance resolves ClockInOut.Deps from the
 * incoming scope and passes it to the constructor. With every annotation flag false, the binding
 * declares no scope, singleton or releasable behaviour.
 */
package com.privovik.commander.screens.home.calendar.buttons.clock_in_out;

import toothpick.Factory;
import toothpick.Scope;

public final class ClockInOutViewModel__Factory implements Factory<ClockInOutViewModel> {
  @Override
  public ClockInOutViewModel createInstance(Scope scope) {
    com.privovik.commander.screens.home.calendar.buttons.clock_in_out.ClockInOut.Deps deps = (com.privovik.commander.screens.home.calendar.buttons.clock_in_out.ClockInOut.Deps) getTargetScope(scope).getInstance(com.privovik.commander.screens.home.calendar.buttons.clock_in_out.ClockInOut.Deps.class);
    return new ClockInOutViewModel(deps);
  }

  /**
   * Lookups use the caller's scope directly, so ClockInOut.Deps must be bound in it or in a parent
   * scope.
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
