/*
 * Supplies ClientDeleteViewModel instances to Toothpick by resolving ClientDelete.Deps from the
 * given scope and handing it to the constructor.
 */
package com.privovik.commander.screens.clients.client_flow.delete;

import toothpick.Factory;
import toothpick.Scope;

public final class ClientDeleteViewModel__Factory implements Factory<ClientDeleteViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ClientDeleteViewModel createInstance(Scope scope) {
    // The target scope is resolved first because the Deps lookup must run against it. Here it is
    // the same scope that the injector passed in.
    Scope targetScope = getTargetScope(scope);
    ClientDelete.Deps deps = targetScope.getInstance(ClientDelete.Deps.class);
    ClientDeleteViewModel clientDeleteViewModel = new ClientDeleteViewModel(deps);
    return clientDeleteViewModel;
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
