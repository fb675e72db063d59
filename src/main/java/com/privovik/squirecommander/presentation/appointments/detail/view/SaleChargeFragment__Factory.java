/*
 * Creates SaleChargeFragment objects for Toothpick. It calls the no-argument constructor and then
 * has SaleChargeFragment__MemberInjector fill the base fragment fields and titleManager from the
 * given scope.
 */
package com.privovik.squirecommander.presentation.appointments.detail.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SaleChargeFragment__Factory implements Factory<SaleChargeFragment> {
  private MemberInjector<com.privovik.squirecommander.presentation.appointments.detail.view.SaleChargeFragment> memberInjector = new com.privovik.squirecommander.presentation.appointments.detail.view.SaleChargeFragment__MemberInjector();

  @Override
  public SaleChargeFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Nothing is passed to the constructor; the fragment's dependencies are set only by the member
    // injection that follows.
    SaleChargeFragment target = new SaleChargeFragment();
    memberInjector.inject(target, targetScope);
    // The fragment is returned after injection, so callers receive it with titleManager already
    // set.
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
