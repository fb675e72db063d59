/*
 * Builds BankAccountFragment objects for Toothpick: createInstance takes the scope from
 * getTargetScope, calls the no-argument constructor, then has the member injector fill the
 * fragment's fields from that scope.
 */
package com.privovik.squirecommander.presentation.payment.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BankAccountFragment__Factory implements Factory<BankAccountFragment> {
  private MemberInjector<BankAccountFragment> memberInjector = new BankAccountFragment__MemberInjector();

  /**
   * Every flag below returns false, so this type declares no scope binding, singleton or
   * releasable caching.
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
  public BankAccountFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BankAccountFragment fragment = new BankAccountFragment();
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
