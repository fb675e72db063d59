/*
 * Builds AppointmentsListFragment objects for the Toothpick injection library. createInstance
 * calls the no-argument constructor and then passes the object to the member injector, which fills
 * the fields from the scope. getTargetScope returns its argument unchanged, and all five
 * annotation queries answer false.
 */
package com.privovik.squirecommander.presentation.appointments.list.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppointmentsListFragment__Factory implements Factory<AppointmentsListFragment> {
  private MemberInjector<AppointmentsListFragment> memberInjector =
      new AppointmentsListFragment__MemberInjector();

  @Override public AppointmentsListFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    AppointmentsListFragment appointmentsListFragment =
        new AppointmentsListFragment();
    // Field injection can only happen after construction, so a fragment returned by this method
    // already has its base-class and toolbar fields set.
    memberInjector.inject(appointmentsListFragment, scope);
    return appointmentsListFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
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

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
