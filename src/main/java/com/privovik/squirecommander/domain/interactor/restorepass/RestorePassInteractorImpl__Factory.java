/*
 * Creates RestorePassInteractorImpl objects for a Toothpick scope, supplying an AuthManager and a
 * SessionManager taken from that scope.
 */
package com.privovik.squirecommander.domain.interactor.restorepass;

import com.privovik.squirecommander.data.managers.AuthManager;
import com.privovik.squirecommander.data.managers.SessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class RestorePassInteractorImpl__Factory implements Factory<RestorePassInteractorImpl> {
  @Override
  public RestorePassInteractorImpl createInstance(Scope scope) {
    // The target scope is resolved once and reused for both lookups, so both managers come from
    // the same scope.
    Scope targetScope = getTargetScope(scope);
    AuthManager authManager = targetScope.getInstance(AuthManager.class);
    SessionManager sessionManager = targetScope.getInstance(SessionManager.class);
    // The managers are passed in the constructor's order, AuthManager before SessionManager.
    return new RestorePassInteractorImpl(authManager, sessionManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With every flag false, no singleton or scope caching applies.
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
