/*
 * Creates a PayFragment with its no-argument constructor, then fills its fields from the given
 * scope through PayFragment__MemberInjector. The annotation queries all return false, so the
 * container is told of no scope, singleton or releasable rule for the fragment.
 */
package com.privovik.squirecommander.presentation.pay.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PayFragment__Factory implements Factory<PayFragment> {
  private MemberInjector<PayFragment> memberInjector = new PayFragment__MemberInjector();

  @Override @SuppressWarnings({ "unchecked", "UnnecessaryLocalVariable" })
  public PayFragment createInstance(Scope scope) {
    Scope scope1 = getTargetScope(scope);
    PayFragment payFragment = new PayFragment();
    // The injector sets the BaseMvpFragment fields first, then titleManager and stripe.
    memberInjector.inject(payFragment, scope1);
    return payFragment;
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
