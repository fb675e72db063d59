/*
 * Gives Toothpick a way to build a ClientNewCardViewModel: it reads ClientNewCard.Deps from the
 * scope it is handed and wraps it in a new view model.
 */
package com.privovik.commander.screens.clients.client_flow.new_card;

import toothpick.Factory;
import toothpick.Scope;

public final class ClientNewCardViewModel__Factory implements Factory<ClientNewCardViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ClientNewCardViewModel createInstance(Scope scope) {
    // Deps are fetched only after the target scope is chosen. Because getTargetScope returns its
    // argument, this is simply the caller's scope.
    Scope targetScope = getTargetScope(scope);
    ClientNewCard.Deps deps = targetScope.getInstance(ClientNewCard.Deps.class);
    ClientNewCardViewModel clientNewCardViewModel = new ClientNewCardViewModel(deps);
    return clientNewCardViewModel;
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
   * With no scope annotation reported, the factory can be used from any scope that can supply the
   * Deps binding.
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
