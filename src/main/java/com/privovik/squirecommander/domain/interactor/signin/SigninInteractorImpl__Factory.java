/*
 * Builds SigninInteractorImpl objects for a Toothpick scope, giving each an AuthManager, a
 * SessionManager and a UserRepository resolved from that scope.
 */
package com.privovik.squirecommander.domain.interactor.signin;

import com.privovik.squirecommander.data.managers.AuthManager;
import com.privovik.squirecommander.data.managers.SessionManager;
import com.privovik.squirecommander.data.repository.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SigninInteractorImpl__Factory implements Factory<SigninInteractorImpl> {
  @Override
  public SigninInteractorImpl createInstance(Scope scope) {
    // getTargetScope returns the scope passed in, and that one reference is reused for all three
    // lookups.
    Scope targetScope = getTargetScope(scope);
    AuthManager authManager = targetScope.getInstance(AuthManager.class);
    SessionManager sessionManager = targetScope.getInstance(SessionManager.class);
    UserRepository userRepository = targetScope.getInstance(UserRepository.class);
    // The three dependencies are passed in the constructor's order: AuthManager, SessionManager,
    // then UserRepository.
    return new SigninInteractorImpl(authManager, sessionManager, userRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag returns false, so nothing is cached as a singleton or tied to a scope.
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
