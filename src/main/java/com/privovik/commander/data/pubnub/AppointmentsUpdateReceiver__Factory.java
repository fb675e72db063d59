/*
 * Creates AppointmentsUpdateReceiver objects for Toothpick, wiring in a LifecycleOwner, an
 * AppointmentsRepository and a PubnubListener from the requesting scope.
 */
package com.privovik.commander.data.pubnub;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AppointmentsUpdateReceiver__Factory implements Factory<com.privovik.commander.data.pubnub.AppointmentsUpdateReceiver> {
  @Override
  public AppointmentsUpdateReceiver createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // The LifecycleOwner is resolved from the same scope as the other two dependencies, so the
    // receiver gets whichever owner that scope provides. The PubnubListener lookup may in turn
    // build one through its own factory, using this scope too.
    androidx.lifecycle.LifecycleOwner param1 = parentScope.getInstance(androidx.lifecycle.LifecycleOwner.class);
    com.privovik.commander.data.features.appointments.AppointmentsRepository param2 = parentScope.getInstance(com.privovik.commander.data.features.appointments.AppointmentsRepository.class);
    com.privovik.commander.data.pubnub.PubnubListener param3 = parentScope.getInstance(com.privovik.commander.data.pubnub.PubnubListener.class);
    return new AppointmentsUpdateReceiver(param1, param2, param3);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No annotation flag is set, so the injector does not bind this receiver to a scope or treat it
   * as releasable.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
