/*
 * Creates a ClientDetailsViewModel for Toothpick from two bindings, ClientDetails.Deps and an
 * androidx SavedStateHandle, both looked up in the caller's scope.
 */
package com.privovik.commander.screens.clients.client_flow.details;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class ClientDetailsViewModel__Factory implements Factory<ClientDetailsViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ClientDetailsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ClientDetails.Deps deps = targetScope.getInstance(ClientDetails.Deps.class);
    // A SavedStateHandle must be available from this scope. The constructor takes it as its second
    // argument, after deps.
    SavedStateHandle savedStateHandle = targetScope.getInstance(SavedStateHandle.class);
    ClientDetailsViewModel clientDetailsViewModel = new ClientDetailsViewModel(deps, savedStateHandle);
    return clientDetailsViewModel;
  }

  /**
   * Returning the incoming scope unchanged means lookups start where injection was requested
   * rather than in a fixed annotated scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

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
