/*
 * Supplies ProfileInteractorImpl objects to a Toothpick scope, fetching the UserRepository the
 * constructor takes from that scope.
 */
package com.privovik.squirecommander.domain.interactor.profile;

import com.privovik.squirecommander.data.repository.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileInteractorImpl__Factory implements Factory<ProfileInteractorImpl> {
  @Override
  public ProfileInteractorImpl createInstance(Scope scope) {
    // Because getTargetScope hands back the scope passed in, the repository is looked up in the
    // requesting scope.
    UserRepository userRepository = getTargetScope(scope)
        .getInstance(UserRepository.class);
    return new ProfileInteractorImpl(userRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags return false, so the interactor is neither a singleton nor scope-bound.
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
