/*
 * Supplies Toothpick with a ClientsHomeViewModel built from ClientsHome.Deps, which is looked up
 * in the scope that requested the view model.
 */
package com.privovik.commander.screens.clients.home;

import toothpick.Factory;
import toothpick.Scope;

public final class ClientsHomeViewModel__Factory implements Factory<ClientsHomeViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ClientsHomeViewModel createInstance(Scope scope) {
    // The target scope is the caller's own scope, so Deps must be reachable from there.
    Scope targetScope = getTargetScope(scope);
    ClientsHome.Deps deps = targetScope.getInstance(ClientsHome.Deps.class);
    ClientsHomeViewModel viewModel = new ClientsHomeViewModel(deps);
    return viewModel;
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
   * This flag and the other flags return false, so no instance is cached or tied to a scope.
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
