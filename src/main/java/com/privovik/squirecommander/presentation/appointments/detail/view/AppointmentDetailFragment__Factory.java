/*
 * Creates AppointmentDetailFragment objects for Toothpick. The fragment is built with its
 * no-argument constructor, and all of its dependencies arrive through field injection. For this it
 * uses AppointmentDetailFragment__MemberInjector, which fills the BaseMvpFragment fields and then
 * titleManager.
 */
package com.privovik.squirecommander.presentation.appointments.detail.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppointmentDetailFragment__Factory implements Factory<AppointmentDetailFragment> {
  private MemberInjector<com.privovik.squirecommander.presentation.appointments.detail.view.AppointmentDetailFragment> memberInjector = new com.privovik.squirecommander.presentation.appointments.detail.view.AppointmentDetailFragment__MemberInjector();

  @Override
  public AppointmentDetailFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // No constructor arguments are resolved, so every dependency of the fragment depends on the
    // inject call below.
    AppointmentDetailFragment target = new AppointmentDetailFragment();
    // Injection uses the caller's scope unchanged, so bindings such as ToolbarTitleManager must be
    // reachable from it.
    memberInjector.inject(target, targetScope);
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
