/*
 * Builds NewAppointmentActivity instances for Toothpick. It calls the no-argument constructor and
 * passes the object to NewAppointmentActivity__MemberInjector with the scope that getTargetScope
 * returns unchanged. All five annotation flags return false, so no scope, singleton or releasable
 * behaviour is declared here.
 */
package com.privovik.squirecommander.presentation.newappointment.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewAppointmentActivity__Factory implements Factory<NewAppointmentActivity> {
  private MemberInjector<NewAppointmentActivity> memberInjector = new NewAppointmentActivity__MemberInjector();

  @Override public NewAppointmentActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    NewAppointmentActivity newAppointmentActivity = new NewAppointmentActivity();
    // Fields are filled after construction, so the constructor runs without navigator or
    // navigatorHolder.
    memberInjector.inject(newAppointmentActivity, targetScope);
    return newAppointmentActivity;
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
