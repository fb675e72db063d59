/*
 * Supplies FabEventsSource through its no-argument constructor, so creation resolves no bindings
 * at all. Every flag returns false, so nothing here marks the source as a singleton or ties it to
 * a scope.
 */
package com.privovik.commander.screens.home.calendar.home;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FabEventsSource__Factory implements Factory<FabEventsSource> {
  @Override
  public FabEventsSource createInstance(Scope scope) {
    // The scope argument goes unused because the type has nothing to resolve.
    return new FabEventsSource();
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
