/*
 * Builds a new CalendarEventCreator for the Toothpick dependency-injection library, taking the
 * Activity it needs from the scope being resolved. Every annotation query answers false, so
 * Toothpick treats the type as unscoped and calls createInstance for each request instead of
 * keeping one instance per scope.
 */
package com.privovik.common.external;

import android.app.Activity;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link CalendarEventCreator}.
 */
@SuppressWarnings("unchecked")
public final class CalendarEventCreator__Factory implements Factory<CalendarEventCreator> {

  @Override
  public CalendarEventCreator createInstance(Scope scope) {
    // The target scope is the caller's own scope, so the Activity must be bound in it or in a
    // scope above it.
    Scope targetScope = getTargetScope(scope);
    Activity param1 = targetScope.getInstance(Activity.class);
    CalendarEventCreator calendarEventCreator = new CalendarEventCreator(param1);
    return calendarEventCreator;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // False here and in the checks below means no scope, singleton or releasable handling applies
    // to this type.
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
