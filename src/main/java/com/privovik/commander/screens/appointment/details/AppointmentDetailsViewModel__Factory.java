/*
 * Builds AppointmentDetailsViewModel for Toothpick from two objects found in the requesting scope,
 * a SavedStateHandle and AppointmentDetails.Deps. Both come from the same target scope and go to
 * the constructor in that order.
 */
package com.privovik.commander.screens.appointment.details;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class AppointmentDetailsViewModel__Factory implements Factory<AppointmentDetailsViewModel> {
  @Override
  public AppointmentDetailsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The handle is looked up like any other dependency, so whatever this scope or a parent binds
    // for SavedStateHandle is what the view model receives.
    SavedStateHandle savedStateHandle = targetScope.getInstance(SavedStateHandle.class);
    AppointmentDetails.Deps deps = targetScope.getInstance(AppointmentDetails.Deps.class);
    // Argument order follows the constructor: the state handle first, then Deps.
    AppointmentDetailsViewModel appointmentDetailsViewModel = new AppointmentDetailsViewModel(savedStateHandle,
        deps
    );
    return appointmentDetailsViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These false flags leave the view model unscoped, so one instance is not reused across
   * requests.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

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
