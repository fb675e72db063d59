/*
 * Creates a TimesheetRepository from a TimesheetApi and a TimesheetCache, both taken from the
 * requesting scope. The repository itself carries no singleton or scope flag.
 */
package com.privovik.commander.data.features.timesheet;

import toothpick.Factory;
import toothpick.Scope;

public final class TimesheetRepository__Factory implements Factory<TimesheetRepository> {
  @Override
  public TimesheetRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    TimesheetApi timesheetApi = targetScope.getInstance(TimesheetApi.class);
    // The cache is resolved through the scope like any other dependency. If
    // TimesheetCache__Factory builds it, that factory sets no singleton or scope flag, so each new
    // repository gets its own cache object rather than a shared one.
    TimesheetCache timesheetCache = targetScope.getInstance(TimesheetCache.class);
    return new TimesheetRepository(timesheetApi, timesheetCache);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
