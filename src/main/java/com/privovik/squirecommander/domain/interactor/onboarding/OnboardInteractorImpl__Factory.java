/*
 * Supplies OnboardInteractorImpl instances to Toothpick, each built from a SessionManager and a
 * UserRepository resolved in the requesting scope.
 */
package com.privovik.squirecommander.domain.interactor.onboarding;

import com.privovik.squirecommander.data.managers.SessionManager;
import com.privovik.squirecommander.data.repository.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class OnboardInteractorImpl__Factory implements Factory<OnboardInteractorImpl> {
  @Override
  public OnboardInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SessionManager localSessionManager = targetScope.getInstance(SessionManager.class);
    UserRepository localUserRepository = targetScope.getInstance(UserRepository.class);
    // Constructor arguments go in declaration order, session manager first. Swapping the two
    // lookups above would change nothing, but swapping these arguments would not compile because
    // their types differ.
    return new OnboardInteractorImpl(localSessionManager, localUserRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * With no scope annotation, Toothpick does not bind the instance to a named scope, which is why
   * getTargetScope can simply return its argument.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
