/*
 * Creates the home-screen CalendarViewModel from the CalendarHome.Dependencies binding in the
 * requesting scope. It shares its simple name with the view model in the calendar.calendar
 * package, but the two factories are separate classes, each resolving a different dependency type.
 * All flags are false, so every call yields a new instance.
 */
package com.privovik.commander.screens.home.calendar.home;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CalendarViewModel__Factory implements Factory<CalendarViewModel> {
  @Override
  public CalendarViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CalendarHome.Dependencies param1 = (CalendarHome.Dependencies)targetScope.getInstance(CalendarHome.Dependencies.class);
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
