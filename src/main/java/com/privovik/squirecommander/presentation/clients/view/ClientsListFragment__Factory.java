/*
 * Builds ClientsListFragment objects for Toothpick. It constructs each fragment with no arguments
 * and then uses ClientsListFragment__MemberInjector to fill its base and toolbar fields from the
 * scope. getTargetScope returns the same scope, and the five annotation flags are all false.
 */
package com.privovik.squirecommander.presentation.clients.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ClientsListFragment__Factory implements Factory<ClientsListFragment> {
  private MemberInjector<ClientsListFragment> memberInjector =
      new ClientsListFragment__MemberInjector();

  @Override public ClientsListFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ClientsListFragment clientsListFragment = new ClientsListFragment();
    // Injection follows construction, so the fragment's injected fields are null inside its
    // constructor.
    memberInjector.inject(clientsListFragment, scope);
    return clientsListFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
