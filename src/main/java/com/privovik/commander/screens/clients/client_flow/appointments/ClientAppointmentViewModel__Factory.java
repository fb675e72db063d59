/*
 * Builds ClientAppointmentViewModel for Toothpick from two values read out of the same scope:
 * ClientAppointments.Deps and an androidx SavedStateHandle. createInstance resolves the target
 * scope once, fetches both objects from it and passes them to the constructor in that order. All
 * annotation flags are false, so every request creates a new view model.
 */
package com.privovik.commander.screens.clients.client_flow.appointments;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class ClientAppointmentViewModel__Factory implements Factory<com.privovik.commander.screens.clients.client_flow.appointments.ClientAppointmentViewModel> {
  @Override
  public com.privovik.commander.screens.clients.client_flow.appointments.ClientAppointmentViewModel createInstance(
      Scope scope) {
    // The target scope is computed once and reused, so both lookups below are guaranteed to search
    // the same scope.
    Scope parentScope = getTargetScope(scope);
    com.privovik.commander.screens.clients.client_flow.appointments.ClientAppointments.Deps deps = parentScope.getInstance(com.privovik.commander.screens.clients.client_flow.appointments.ClientAppointments.Deps.class);
     // The SavedStateHandle must be bound in this scope; the view model receives it alongside Deps
     // as its second constructor argument.
     SavedStateHandle stateHandle =
         parentScope.getInstance(SavedStateHandle.class);
    return new com.privovik.commander.screens.clients.client_flow.appointments.ClientAppointmentViewModel(deps, stateHandle);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
