/*
 * Lets Toothpick create a ClientNotificationsViewModel by looking up ClientNotifications.Deps in
 * the requesting scope and feeding it to the constructor.
 */
package com.privovik.commander.screens.clients.client_flow.notifications;

import toothpick.Factory;
import toothpick.Scope;

public final class ClientNotificationsViewModel__Factory implements Factory<ClientNotificationsViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ClientNotificationsViewModel createInstance(Scope scope) {
    // The scope is fixed before the lookup so that getInstance queries the scope returned by
    // getTargetScope, which here is the argument itself.
    Scope targetScope = getTargetScope(scope);
    ClientNotifications.Deps deps = targetScope.getInstance(ClientNotifications.Deps.class);
    ClientNotificationsViewModel clientNotificationsViewModel = new ClientNotificationsViewModel(deps);
    return clientNotificationsViewModel;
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
   * Every flag in this class returns false, so the created view model is neither held as a
   * singleton nor bound to an annotated scope.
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
