/*
 * Supplies Toothpick with AppointmentFlowViewModel instances: createInstance takes the
 * AppointmentFlow.Deps object from the requesting scope and hands it to the constructor, with no
 * caching or scope binding of its own.
 */
package com.privovik.commander.screens.appointment;

import toothpick.Factory;
import toothpick.Scope;

public final class AppointmentFlowViewModel__Factory implements Factory<AppointmentFlowViewModel> {
  @Override
  public AppointmentFlowViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved from the scope passed in, since getTargetScope returns it unchanged; without a Deps
    // binding there or above, this lookup fails.
    AppointmentFlow.Deps deps = targetScope.getInstance(AppointmentFlow.Deps.class);
    AppointmentFlowViewModel appointmentFlowViewModel = new AppointmentFlowViewModel(deps
    );
    return appointmentFlowViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False here and in the four flags below: the class is marked neither singleton, releasable nor
   * scoped.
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
  public boolean hasScopeAnnotation() {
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
}
