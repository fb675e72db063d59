/*
 * Creates NewClientNotesViewModel for Toothpick: createInstance resolves NewClientNotes.Deps from
 * the scope it receives and hands it to the view model's constructor. Because all annotation flags
 * report false, the binding has no scope, singleton or releasable behaviour.
 */
package com.privovik.commander.screens.clients.new_client_notes;

import toothpick.Factory;
import toothpick.Scope;

public final class NewClientNotesViewModel__Factory implements Factory<NewClientNotesViewModel> {
  @Override
  public NewClientNotesViewModel createInstance(Scope scope) {
    com.privovik.commander.screens.clients.new_client_notes.NewClientNotes.Deps deps = (com.privovik.commander.screens.clients.new_client_notes.NewClientNotes.Deps) getTargetScope(scope).getInstance(com.privovik.commander.screens.clients.new_client_notes.NewClientNotes.Deps.class);
    return new NewClientNotesViewModel(deps);
  }

  /**
   * Lookups happen in the caller's own scope, so NewClientNotes.Deps has to be bound there or in a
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
