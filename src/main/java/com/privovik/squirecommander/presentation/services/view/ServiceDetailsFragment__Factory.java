/*
 * Creates ServiceDetailsFragment objects for Toothpick by calling the no-argument constructor and
 * then injecting fields with ServiceDetailsFragment__MemberInjector. All scope, singleton and
 * releasable flags report false, so each request builds a new fragment rather than reusing a
 * cached one.
 */
package com.privovik.squirecommander.presentation.services.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ServiceDetailsFragment__Factory implements Factory<ServiceDetailsFragment> {
  private MemberInjector<ServiceDetailsFragment> memberInjector =
      new ServiceDetailsFragment__MemberInjector();

  @Override public ServiceDetailsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ServiceDetailsFragment serviceDetailsFragment = new ServiceDetailsFragment();
    memberInjector.inject(serviceDetailsFragment, targetScope);
    return serviceDetailsFragment;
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
   * No scope redirection happens. Injection uses exactly the scope passed to createInstance.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
