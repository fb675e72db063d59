/*
 * Creates a FutureScheduleViewModel from two dependencies taken out of one Toothpick scope: a
 * SavedStateHandle and a FutureSchedule.Deps. They are passed in that order, which matches the
 * constructor's parameters.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class FutureScheduleViewModel__Factory implements Factory<FutureScheduleViewModel> {
  @Override
  public FutureScheduleViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // SavedStateHandle comes from the same scope as the deps, so a handle must be bound there
    // before this runs.
    SavedStateHandle savedStateHandle = targetScope.getInstance(SavedStateHandle.class);
    FutureSchedule.Deps deps = targetScope.getInstance(FutureSchedule.Deps.class);
    // Each call builds a new view model, and no reference is kept here.
    return new FutureScheduleViewModel(savedStateHandle, deps);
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
    // No scope annotation is reported, so creation stays in the caller's scope.
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
