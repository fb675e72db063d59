/*
 * Creates a SyncAppsManager for Toothpick from four lookups made in order: the AuthManager
 * binding, the AuthApi named with the Unauthorized qualifier, a SessionManager, and an
 * AppsRedirectionManager. Each goes to the constructor in that same order. All annotation flags
 * are false, so this factory sets no caching or scope of its own.
 */
package com.privovik.commander.data.features.auth;

import toothpick.Factory;
import toothpick.Scope;

public final class SyncAppsManager__Factory
    implements Factory<com.privovik.commander.data.features.auth.SyncAppsManager> {

  @Override
  public com.privovik.commander.data.features.auth.SyncAppsManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.data.features.auth.AuthManager param1 = targetScope.getInstance(com.privovik.commander.data.features.auth.AuthManager.class);
    // Only this AuthApi lookup is named; the other three use each type's unnamed binding in the
    // caller's scope.
    com.privovik.commander.data.features.auth.AuthApi param2 = targetScope.getInstance(com.privovik.commander.data.features.auth.AuthApi.class, "com.privovik.commander.di.qualifiers.Unauthorized");
    com.privovik.squirecommander.data.managers.SessionManager param3 = targetScope.getInstance(com.privovik.squirecommander.data.managers.SessionManager.class);
    com.privovik.commander.data.features.auth.AppsRedirectionManager param4 = targetScope.getInstance(com.privovik.commander.data.features.auth.AppsRedirectionManager.class);
    return new com.privovik.commander.data.features.auth.SyncAppsManager(param1, param2, param3, param4);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
