/*
 * Produces SettingsInteractorImpl objects for a Toothpick scope, with the UserRepository the
 * constructor needs taken from that same scope.
 */
package com.privovik.squirecommander.domain.interactor.settings;

import com.privovik.squirecommander.data.repository.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsInteractorImpl__Factory implements Factory<SettingsInteractorImpl> {
  @Override
  public SettingsInteractorImpl createInstance(Scope scope) {
    // The lookup goes through getTargetScope, which returns its argument, so the repository comes
    // from the requesting scope.
    UserRepository userRepository = getTargetScope(scope)
        .getInstance(UserRepository.class);
    return new SettingsInteractorImpl(userRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so the interactor is neither a singleton nor scope-bound.
   */
  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
