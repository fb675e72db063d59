/*
 * Creates a WorkingHoursViewModel on request by resolving WorkingHours.Deps from the supplied
 * Toothpick scope and handing it to the constructor, with nothing cached between calls.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkingHoursViewModel__Factory implements Factory<WorkingHoursViewModel> {
  @Override
  public WorkingHoursViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Deps is looked up in the scope that getTargetScope yields, which here is the incoming scope
    // itself.
    WorkingHours.Deps deps = targetScope.getInstance(WorkingHours.Deps.class);
    return new WorkingHoursViewModel(deps);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // Every has-flag in this factory returns false, so the type is treated as unscoped.
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
