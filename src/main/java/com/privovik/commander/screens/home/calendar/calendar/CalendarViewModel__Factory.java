/*
 * Creates a CalendarViewModel whose only constructor argument is the Calendar.Dependencies binding
 * resolved in the requesting scope. No scope, singleton or releasable flag is set, so Toothpick
 * treats it as an ordinary unscoped type and createInstance constructs a new view model on every
 * call.
 */
package com.privovik.commander.screens.home.calendar.calendar;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CalendarViewModel__Factory implements Factory<CalendarViewModel> {
  @Override
  public CalendarViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Calendar.Dependencies param1 = (Calendar.Dependencies)targetScope.getInstance(Calendar.Dependencies.class);
    return new CalendarViewModel(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
