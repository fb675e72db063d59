/*
 * Supplies Toothpick with a new SelectDaysViewModel each time by fetching SelectDays.Deps from the
 * passed scope and giving it to the constructor.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.days_picker;

import toothpick.Factory;
import toothpick.Scope;

public final class SelectDaysViewModel__Factory implements Factory<SelectDaysViewModel> {
  @Override
  public SelectDaysViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolution happens in the scope passed to createInstance, because getTargetScope hands that
    // scope straight back.
    SelectDays.Deps deps = targetScope.getInstance(SelectDays.Deps.class);
    return new SelectDaysViewModel(deps);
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
    // With the singleton flags false, Toothpick keeps no shared instance of this view model.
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
