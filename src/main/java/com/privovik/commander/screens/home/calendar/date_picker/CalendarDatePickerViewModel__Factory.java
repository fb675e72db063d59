/*
 * Assembles a CalendarDatePickerViewModel from two values resolved in the requesting scope: a
 * SavedStateHandle and the CalendarDatePicker.Deps bundle. Both lookups finish before the
 * constructor runs, and with every annotation flag false a new view model comes from each call.
 */
package com.privovik.commander.screens.home.calendar.date_picker;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CalendarDatePickerViewModel__Factory implements Factory<CalendarDatePickerViewModel> {
  @Override
  public CalendarDatePickerViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The SavedStateHandle is looked up in the scope just like the Deps bundle; this factory never
    // constructs one itself, and the order of the two lookups has no effect on the result.
    SavedStateHandle param1 = (SavedStateHandle)targetScope.getInstance(SavedStateHandle.class);
    com.privovik.commander.screens.home.calendar.date_picker.CalendarDatePicker.Deps param2 = (com.privovik.commander.screens.home.calendar.date_picker.CalendarDatePicker.Deps)targetScope.getInstance(com.privovik.commander.screens.home.calendar.date_picker.CalendarDatePicker.Deps.class);
    return new CalendarDatePickerViewModel(param1, param2);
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
