/*
 * Creates ServicesFragment objects for Toothpick. createInstance constructs the fragment with no
 * arguments and then runs ServicesFragment__MemberInjector on it against the resolved scope. Since
 * every annotation flag is false, Toothpick keeps no singleton and makes a new fragment on each
 * request.
 */
package com.privovik.squirecommander.presentation.services.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ServicesFragment__Factory implements Factory<ServicesFragment> {
  private MemberInjector<ServicesFragment> memberInjector =
      new ServicesFragment__MemberInjector();

  @Override public ServicesFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ServicesFragment servicesFragment = new ServicesFragment();
    memberInjector.inject(servicesFragment, targetScope);
    return servicesFragment;
  }

  @Override public boolean hasScopeAnnotation() {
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

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * Returns the given scope, so field lookups happen where the request was made.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
