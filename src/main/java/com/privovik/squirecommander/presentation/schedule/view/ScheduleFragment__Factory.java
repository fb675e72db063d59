/*
 * Supplies ScheduleFragment instances: createInstance constructs one with its no-argument
 * constructor and runs ScheduleFragment's member injector against the same scope before returning
 * it. All five annotation queries return false, so the factory reports no singleton, releasable or
 * scope binding.
 */
package com.privovik.squirecommander.presentation.schedule.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ScheduleFragment__Factory implements Factory<com.privovik.squirecommander.presentation.schedule.view.ScheduleFragment> {
  /**
   * One injector instance is kept by the factory and shared by every createInstance call.
   */
  private MemberInjector<com.privovik.squirecommander.presentation.schedule.view.ScheduleFragment> memberInjector = new com.privovik.squirecommander.presentation.schedule.view.ScheduleFragment__MemberInjector();

  @Override public com.privovik.squirecommander.presentation.schedule.view.ScheduleFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.privovik.squirecommander.presentation.schedule.view.ScheduleFragment fragment = new com.privovik.squirecommander.presentation.schedule.view.ScheduleFragment();
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  /**
   * Returns the requested scope unchanged, so the fragment's fields resolve from wherever it was
   * requested.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
