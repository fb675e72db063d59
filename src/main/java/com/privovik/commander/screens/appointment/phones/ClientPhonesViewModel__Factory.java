/*
 * Produces ClientPhonesViewModel for Toothpick by reading ClientPhones.Deps from the scope making
 * the request and passing it to the constructor; nothing here stores the instance.
 */
package com.privovik.commander.screens.appointment.phones;

import toothpick.Factory;
import toothpick.Scope;

public final class ClientPhonesViewModel__Factory implements Factory<ClientPhonesViewModel> {
  @Override
  public ClientPhonesViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup depends on a Deps binding in this scope or an ancestor, because getTargetScope
    // does not switch to another scope.
    ClientPhones.Deps deps = targetScope.getInstance(ClientPhones.Deps.class);
    ClientPhonesViewModel clientPhonesViewModel = new ClientPhonesViewModel(deps
    );
    return clientPhonesViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags are false, so the view model is created per request rather than
   * shared.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
