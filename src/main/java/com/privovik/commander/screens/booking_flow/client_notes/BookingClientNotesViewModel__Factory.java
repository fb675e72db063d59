/*
 * Builds BookingClientNotesViewModel for Toothpick from a single dependency,
 * BookingClientNotes.Deps, looked up in the scope that requests the view model. No
 * SavedStateHandle is injected here.
 */
package com.privovik.commander.screens.booking_flow.client_notes;

import toothpick.Factory;
import toothpick.Scope;

/**
* Factory for creating instances of {@link com.privovik.commander.screens.booking_flow.client_notes.BookingClientNotesViewModel} .
*/
public final class BookingClientNotesViewModel__Factory implements Factory<com.privovik.commander.screens.booking_flow.client_notes.BookingClientNotesViewModel> {
  /**
   * The target scope is the incoming scope itself, since no annotation binds this class to a
   * particular scope, as hasScopeAnnotation also reports.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.booking_flow.client_notes.BookingClientNotesViewModel createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolving Deps is the only lookup. If the scope cannot provide it, the failure surfaces from
    // getInstance before the constructor runs.
    com.privovik.commander.screens.booking_flow.client_notes.BookingClientNotes.Deps param1 = (com.privovik.commander.screens.booking_flow.client_notes.BookingClientNotes.Deps) targetScope.getInstance(com.privovik.commander.screens.booking_flow.client_notes.BookingClientNotes.Deps.class);
    return new com.privovik.commander.screens.booking_flow.client_notes.BookingClientNotesViewModel(param1);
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

  /**
   * Returns false, so Toothpick creates a new instance for each injection.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
