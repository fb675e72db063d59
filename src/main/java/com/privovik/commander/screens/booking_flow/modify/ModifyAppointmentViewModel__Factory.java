/*
 * Creates ModifyAppointmentViewModel for the Toothpick injector by reading ModifyAppointment.Deps
 * from the requesting scope and passing it to the one-argument constructor. All annotation flags
 * are false.
 */
package com.privovik.commander.screens.booking_flow.modify;

import toothpick.Factory;
import toothpick.Scope;

/**
* Factory for creating instances of {@link com.privovik.commander.screens.booking_flow.modify.ModifyAppointmentViewModel} .
*/
public final class ModifyAppointmentViewModel__Factory implements Factory<com.privovik.commander.screens.booking_flow.modify.ModifyAppointmentViewModel> {
  /**
   * There is no scope annotation, so the view model is built in whatever scope asks for it.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.booking_flow.modify.ModifyAppointmentViewModel createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Deps is the only dependency, and the scope lookup runs before the constructor, so
    // construction never starts without it.
    com.privovik.commander.screens.booking_flow.modify.ModifyAppointment.Deps param1 = (com.privovik.commander.screens.booking_flow.modify.ModifyAppointment.Deps) targetScope.getInstance(com.privovik.commander.screens.booking_flow.modify.ModifyAppointment.Deps.class);
    return new com.privovik.commander.screens.booking_flow.modify.ModifyAppointmentViewModel(param1);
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
   * Not treated as a singleton, so every resolution produces a separate instance.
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
