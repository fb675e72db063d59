/*
 * Builds ClientDetailsFragment objects for Toothpick. It calls the no-argument constructor and
 * then runs ClientDetailsFragment__MemberInjector, which fills the base and title-manager fields
 * from the scope. The scope passes through getTargetScope unchanged, and all annotation queries
 * return false.
 */
package com.privovik.squirecommander.presentation.clients.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ClientDetailsFragment__Factory implements Factory<ClientDetailsFragment> {
  private MemberInjector<ClientDetailsFragment> memberInjector =
      new ClientDetailsFragment__MemberInjector();

  @Override public ClientDetailsFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ClientDetailsFragment clientDetailsFragment = new ClientDetailsFragment();
    // Fragments have no constructor arguments here, so every dependency reaches them through this
    // field injection.
    memberInjector.inject(clientDetailsFragment, scope);
    return clientDetailsFragment;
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
