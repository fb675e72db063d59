/*
 * Builds ScheduleRepository objects for the Toothpick injector. Its only dependency, a
 * ScheduleApi, is looked up in the scope the request came from and passed to the constructor.
 * Every annotation flag is reported as false.
 */
package com.privovik.commander.data.features.working_hours;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ScheduleRepository__Factory implements Factory<com.privovik.commander.data.features.working_hours.ScheduleRepository> {
  @Override
  public ScheduleRepository createInstance(Scope scope) {
    // Resolution happens in the requesting scope itself, because getTargetScope hands back its
    // argument unchanged.
    Scope parentScope = getTargetScope(scope);
    com.privovik.commander.data.features.working_hours.ScheduleApi param1 = parentScope.getInstance(com.privovik.commander.data.features.working_hours.ScheduleApi.class);
    return new ScheduleRepository(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each flag answers false, so the injector is told the class is not singleton, releasable or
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
