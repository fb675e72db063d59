/*
 * Builds a HomeInteractorImpl for Toothpick from an AuthManager, a SessionManager, a
 * UserRepository and a NotificationManager, all resolved from the scope making the request.
 * NotificationManager here is the app's own class from the managers package, not Android's system
 * service.
 */
package com.privovik.squirecommander.domain.interactor.home;

import com.privovik.squirecommander.data.managers.AuthManager;
import com.privovik.squirecommander.data.managers.NotificationManager;
import com.privovik.squirecommander.data.managers.SessionManager;
import com.privovik.squirecommander.data.repository.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeInteractorImpl__Factory implements Factory<HomeInteractorImpl> {
  @Override
  public HomeInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthManager localAuthManager = targetScope.getInstance(AuthManager.class);
    SessionManager localSessionManager = targetScope.getInstance(SessionManager.class);
    // If this UserRepository is built by UserRepository__Factory, its SessionManager is resolved
    // from the same scope as the one fetched just above.
    UserRepository localUserRepository = targetScope.getInstance(UserRepository.class);
    NotificationManager localNotificationManager = targetScope.getInstance(NotificationManager.class);
    return new HomeInteractorImpl(localAuthManager, localSessionManager, localUserRepository, localNotificationManager);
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
