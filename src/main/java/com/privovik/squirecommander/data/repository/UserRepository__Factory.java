/*
 * Builds the UserRepository that several other factories here ask for, passing it a SquireApi and
 * a SessionManager taken from the requesting scope. Its flags are all false, so Toothpick does not
 * hold it as a singleton by itself, and separate requests may yield separate UserRepository
 * objects unless a binding says otherwise.
 */
package com.privovik.squirecommander.data.repository;

import com.privovik.squirecommander.data.managers.SessionManager;
import com.privovik.squirecommander.network.api.SquireApi;

import toothpick.Factory;
import toothpick.Scope;

public final class UserRepository__Factory implements Factory<UserRepository> {
  @Override
  public UserRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SquireApi localSquireApi = targetScope.getInstance(SquireApi.class);
    SessionManager localSessionManager = targetScope.getInstance(SessionManager.class);
    return new UserRepository(localSquireApi, localSessionManager);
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
