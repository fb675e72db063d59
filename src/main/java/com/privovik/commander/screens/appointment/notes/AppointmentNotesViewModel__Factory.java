/*
 * Lets Toothpick construct AppointmentNotesViewModel: the AppointmentNotes.Deps bound in the
 * requesting scope is fetched and passed straight into the constructor, and a new object results
 * from each call.
 */
package com.privovik.commander.screens.appointment.notes;

import toothpick.Factory;
import toothpick.Scope;

public final class AppointmentNotesViewModel__Factory implements Factory<AppointmentNotesViewModel> {
  @Override
  public AppointmentNotesViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // getTargetScope returns the scope it was given, so Deps is found in the caller's scope or one
    // of its parents.
    AppointmentNotes.Deps deps = targetScope.getInstance(AppointmentNotes.Deps.class);
    AppointmentNotesViewModel appointmentNotesViewModel = new AppointmentNotesViewModel(deps
    );
    return appointmentNotesViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No singleton, releasable or scope marking is reported here or below, so Toothpick keeps no
   * reference to the result.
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
