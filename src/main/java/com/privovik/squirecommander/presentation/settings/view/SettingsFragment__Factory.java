/*
 * Creates SettingsFragment objects for Toothpick. createInstance calls the no-argument constructor
 * and injects fields with SettingsFragment__MemberInjector in the resolved scope. Every annotation
 * check returns false, so the binding is unscoped and no instance is kept between requests.
 */
package com.privovik.squirecommander.presentation.settings.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SettingsFragment__Factory implements Factory<SettingsFragment> {
  private MemberInjector<SettingsFragment> memberInjector =
      new SettingsFragment__MemberInjector();

  @Override public SettingsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SettingsFragment settingsFragment = new SettingsFragment();
    memberInjector.inject(settingsFragment, targetScope);
    return settingsFragment;
  }

  @Override public boolean hasScopeAnnotation() {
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

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * Returns the incoming scope as is, so the fragment's fields resolve from the requesting scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
