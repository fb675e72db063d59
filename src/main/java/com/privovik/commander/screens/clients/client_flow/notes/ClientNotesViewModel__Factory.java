/*
 * Produces a ClientNotesViewModel for Toothpick. It resolves ClientNotes.Deps in the scope passed
 * to createInstance, then passes it to the constructor.
 */
package com.privovik.commander.screens.clients.client_flow.notes;

import toothpick.Factory;
import toothpick.Scope;

public final class ClientNotesViewModel__Factory implements Factory<ClientNotesViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ClientNotesViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ClientNotes.Deps deps = targetScope.getInstance(ClientNotes.Deps.class);
    // Each invocation returns a distinct view model, so any state it holds is not shared with
    // earlier instances.
    ClientNotesViewModel clientNotesViewModel = new ClientNotesViewModel(deps);
    return clientNotesViewModel;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * The false flags tell Toothpick that this class carries no scope, singleton or releasable
   * marking.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
