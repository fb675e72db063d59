/*
 * Builds CustomChargeFragment instances for the Toothpick scope. createInstance calls the
 * no-argument constructor, then hands the object to CustomChargeFragment__MemberInjector, which
 * fills its fields from the same scope. All five annotation flags return false, so the factory
 * declares no scope, singleton or releasable behaviour.
 */
package com.privovik.squirecommander.presentation.customcharge;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CustomChargeFragment__Factory implements Factory<CustomChargeFragment> {
  private MemberInjector<CustomChargeFragment> memberInjector = new CustomChargeFragment__MemberInjector();

  @Override public CustomChargeFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CustomChargeFragment customChargeFragment = new CustomChargeFragment();
    // Field injection runs only after the constructor returns, so the fragment's constructor
    // cannot use titleManager or any inherited injected field.
    memberInjector.inject(customChargeFragment, targetScope);
    return customChargeFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
