/*
 * Creates CancelAppointmentViewModel objects when Toothpick asks, pulling CancelAppointment.Deps
 * from the given scope and passing it as the only constructor argument.
 */
package com.privovik.commander.screens.appointment.cancel;

import toothpick.Factory;
import toothpick.Scope;

public final class CancelAppointmentViewModel__Factory implements Factory<CancelAppointmentViewModel> {
  @Override
  public CancelAppointmentViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CancelAppointment.Deps deps = targetScope.getInstance(CancelAppointment.Deps.class);
    CancelAppointmentViewModel cancelAppointmentViewModel = new CancelAppointmentViewModel(deps
    );
    return cancelAppointmentViewModel;
  }

  /**
   * Returning the incoming scope means creation is not moved to an ancestor scope; dependencies
   * come from wherever the request was made.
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

  /**
   * Without a scope annotation Toothpick has no scope to cache the result in, so every request
   * gets a fresh view model.
   */
  @Override
  public boolean hasScopeAnnotation() {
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
