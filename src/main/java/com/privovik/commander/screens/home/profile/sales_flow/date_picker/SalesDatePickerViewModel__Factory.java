/*
 * Produces a fresh SalesDatePickerViewModel for Toothpick on each call by resolving
 * SalesDatePicker.Deps in the given scope and passing it to the constructor.
 */
package com.privovik.commander.screens.home.profile.sales_flow.date_picker;

import toothpick.Factory;
import toothpick.Scope;

public final class SalesDatePickerViewModel__Factory implements Factory<SalesDatePickerViewModel> {
  @Override
  public SalesDatePickerViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The scope used here is the one the caller passed, since getTargetScope does not redirect it.
    SalesDatePicker.Deps deps = targetScope.getInstance(SalesDatePicker.Deps.class);
    return new SalesDatePickerViewModel(deps);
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
    // Every flag returns false, so the view model is neither scoped nor kept as a singleton.
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
