/*
 * Builds a ClientCardDetailsViewModel for Toothpick by fetching ClientCardDetails.Deps from the
 * requesting scope and passing it to the constructor.
 */
package com.privovik.commander.screens.clients.client_flow.card_details;

import toothpick.Factory;
import toothpick.Scope;

public final class ClientCardDetailsViewModel__Factory implements Factory<ClientCardDetailsViewModel> {
  /**
   * Each call constructs a fresh view model. Only the Deps object that the scope binding returns
   * can be shared between instances.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ClientCardDetailsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ClientCardDetails.Deps deps = targetScope.getInstance(ClientCardDetails.Deps.class);
    ClientCardDetailsViewModel viewModel = new ClientCardDetailsViewModel(deps);
    return viewModel;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags return false, so Toothpick treats the class as unscoped, not a singleton and
   * not releasable.
   */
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
