/*
 * Constructs a ClientEditViewModel for Toothpick by pulling ClientEdit.Deps out of the supplied
 * scope and passing it straight to the constructor.
 */
package com.privovik.commander.screens.clients.client_flow.edit;

import toothpick.Factory;
import toothpick.Scope;

public final class ClientEditViewModel__Factory implements Factory<ClientEditViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ClientEditViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ClientEdit.Deps deps = targetScope.getInstance(ClientEdit.Deps.class);
    // A new view model is built on every call, and nothing here caches it.
    ClientEditViewModel clientEditViewModel = new ClientEditViewModel(deps);
    return clientEditViewModel;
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
   * This flag and the singleton flags return false, which keeps Toothpick from binding or caching
   * the instance in one particular scope.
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
