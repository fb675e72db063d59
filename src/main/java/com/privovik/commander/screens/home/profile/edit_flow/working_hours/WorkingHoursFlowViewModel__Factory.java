/*
 * Builds a WorkingHoursFlowViewModel for Toothpick by reading a WorkingHoursFlow.Deps from the
 * given scope and passing it to the constructor, so every call returns a fresh object.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkingHoursFlowViewModel__Factory implements Factory<WorkingHoursFlowViewModel> {
  @Override
  public WorkingHoursFlowViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup runs on the caller's own scope, since getTargetScope returns it unchanged.
    WorkingHoursFlow.Deps deps = targetScope.getInstance(WorkingHoursFlow.Deps.class);
    return new WorkingHoursFlowViewModel(deps);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // All five flags return false, so Toothpick applies no scoping, singleton or release handling.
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
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
