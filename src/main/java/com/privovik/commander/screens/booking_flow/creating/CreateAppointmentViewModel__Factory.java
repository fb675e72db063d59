/*
 * Gives Toothpick a factory for CreateAppointmentViewModel. createInstance fetches
 * CreateAppointment.Deps from the caller's scope and passes it as the sole constructor argument,
 * and every annotation query answers false.
 */
package com.privovik.commander.screens.booking_flow.creating;

import toothpick.Factory;
import toothpick.Scope;

/**
* Factory for creating instances of {@link com.privovik.commander.screens.booking_flow.creating.CreateAppointmentViewModel} .
*/
public final class CreateAppointmentViewModel__Factory implements Factory<com.privovik.commander.screens.booking_flow.creating.CreateAppointmentViewModel> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.booking_flow.creating.CreateAppointmentViewModel createInstance(
      Scope scope) {
    // The target scope is the incoming scope itself, so the Deps binding has to be reachable from
    // there.
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.screens.booking_flow.creating.CreateAppointment.Deps param1 = (com.privovik.commander.screens.booking_flow.creating.CreateAppointment.Deps) targetScope.getInstance(com.privovik.commander.screens.booking_flow.creating.CreateAppointment.Deps.class);
    return new com.privovik.commander.screens.booking_flow.creating.CreateAppointmentViewModel(param1);
  }

  @Override
  public boolean hasScopeAnnotation() {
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

  /**
   * With no singleton or releasable marking, the injector does not cache instances and each call
   * builds a new one.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
