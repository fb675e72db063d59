/*
 * Supplies PaymentProcessingFragment objects to Toothpick: createInstance resolves the target
 * scope, builds the fragment through its no-argument constructor and runs
 * PaymentProcessingFragment__MemberInjector on it before returning it.
 */
package com.privovik.squirecommander.presentation.payment.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PaymentProcessingFragment__Factory implements Factory<PaymentProcessingFragment> {
  private MemberInjector<PaymentProcessingFragment> memberInjector = new PaymentProcessingFragment__MemberInjector();

  /**
   * Returning false from every flag declares no scope or singleton caching for this type.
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
  public PaymentProcessingFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Field injection happens only after this constructor returns, so injected fields are not yet
    // set while the constructor runs.
    PaymentProcessingFragment fragment = new PaymentProcessingFragment();
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
