/*
 * Produces ProfileFragment objects for Toothpick: the target scope comes from getTargetScope, the
 * fragment is built with its no-argument constructor, and ProfileFragment__MemberInjector then
 * fills its fields from that scope before it is returned.
 */
package com.privovik.squirecommander.presentation.profile.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProfileFragment__Factory implements Factory<ProfileFragment> {
  private MemberInjector<ProfileFragment> memberInjector = new ProfileFragment__MemberInjector();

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
  public ProfileFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProfileFragment fragment = new ProfileFragment();
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  /**
   * Returns its argument, so construction and injection use the scope that requested the fragment.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
