/*
 * Creates InstantPayoutFragment objects for Toothpick by taking the scope from getTargetScope,
 * constructing the fragment with no arguments and passing it to
 * InstantPayoutFragment__MemberInjector, which fills its fields from that scope.
 */
package com.privovik.squirecommander.presentation.payment.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class InstantPayoutFragment__Factory implements Factory<InstantPayoutFragment> {
  private MemberInjector<InstantPayoutFragment> memberInjector = new InstantPayoutFragment__MemberInjector();

  /**
   * All five flags return false, so the type declares no scope binding, singleton or releasable
   * caching.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public InstantPayoutFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    InstantPayoutFragment fragment = new InstantPayoutFragment();
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
