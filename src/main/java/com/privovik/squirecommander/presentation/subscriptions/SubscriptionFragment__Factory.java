/*
 * Builds SubscriptionFragment objects for a Toothpick scope. createInstance calls the no-argument
 * constructor, then hands the object to SubscriptionFragment__MemberInjector, which fills its
 * fields from the same scope. All five flags report false, so the scope treats the binding as
 * unscoped and does not cache the result.
 */
package com.privovik.squirecommander.presentation.subscriptions;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SubscriptionFragment__Factory implements Factory<SubscriptionFragment> {
  /**
   * One injector instance serves every call, since it keeps no per-target state.
   */
  private MemberInjector<SubscriptionFragment> memberInjector =
      new SubscriptionFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override
  public SubscriptionFragment createInstance(Scope scope) {
    // getTargetScope returns its argument, so dependencies come from the scope the caller passed
    // in.
    Scope targetScope = getTargetScope(scope);
    SubscriptionFragment subscriptionFragment = new SubscriptionFragment();
    // Fields are set only after construction, so the constructor body cannot use them.
    memberInjector.inject(subscriptionFragment, targetScope);
    return subscriptionFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
