/*
 * Builds TempPasswordInteractorImpl objects for a Toothpick scope, resolving an AuthManager, a
 * SessionManager and a UserRepository from that scope and passing them to the constructor.
 */
package com.privovik.squirecommander.domain.interactor.temppassword;

import com.privovik.squirecommander.data.managers.AuthManager;
import com.privovik.squirecommander.data.managers.SessionManager;
import com.privovik.squirecommander.data.repository.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class TempPasswordInteractorImpl__Factory implements Factory<TempPasswordInteractorImpl> {
  @Override
  public TempPasswordInteractorImpl createInstance(Scope scope) {
    // Resolving the scope once through getTargetScope, which returns its argument, keeps all three
    // lookups on the requesting scope.
    Scope targetScope = getTargetScope(scope);
    AuthManager authManager = targetScope.getInstance(AuthManager.class);
    SessionManager sessionManager = targetScope.getInstance(SessionManager.class);
    UserRepository userRepository = targetScope.getInstance(UserRepository.class);
    return new TempPasswordInteractorImpl(authManager, sessionManager, userRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Because all five flags are false, Toothpick neither keeps the interactor as a singleton nor
   * binds it to a scope.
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
