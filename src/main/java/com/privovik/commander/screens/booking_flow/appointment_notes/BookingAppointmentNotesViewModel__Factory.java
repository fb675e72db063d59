/*
 * Builds a BookingAppointmentNotesViewModel for the Toothpick injector. createInstance looks up
 * the screen's Deps in the requesting scope and passes it to the constructor. The flag methods
 * report no scope, singleton or releasable marking.
 */
package com.privovik.commander.screens.booking_flow.appointment_notes;

import toothpick.Factory;
import toothpick.Scope;

/**
* Factory for creating instances of {@link com.privovik.commander.screens.booking_flow.appointment_notes.BookingAppointmentNotesViewModel} .
*/
public final class BookingAppointmentNotesViewModel__Factory implements Factory<com.privovik.commander.screens.booking_flow.appointment_notes.BookingAppointmentNotesViewModel> {
  /**
   * Returns the caller's scope unchanged, so dependencies are looked up in the scope the request
   * came from rather than in an annotated parent scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.booking_flow.appointment_notes.BookingAppointmentNotesViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Deps lookup runs before the constructor, so if the scope cannot supply Deps the call
    // fails here and no view model is constructed.
    com.privovik.commander.screens.booking_flow.appointment_notes.BookingAppointmentNotes.Deps param1 = (com.privovik.commander.screens.booking_flow.appointment_notes.BookingAppointmentNotes.Deps) targetScope.getInstance(com.privovik.commander.screens.booking_flow.appointment_notes.BookingAppointmentNotes.Deps.class);
    return new com.privovik.commander.screens.booking_flow.appointment_notes.BookingAppointmentNotesViewModel(param1);
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
