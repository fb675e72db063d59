/*
 * Creates an AppsRedirectionManager for Toothpick from two lookups in the caller's scope: Android
 * SharedPreferences and a SessionManager from the squirecommander data package. Neither lookup is
 * named, and both results go straight to the constructor. All annotation flags are false.
 */
package com.privovik.commander.data.features.auth;

import android.content.SharedPreferences;

import toothpick.Factory;
import toothpick.Scope;

public final class AppsRedirectionManager__Factory
    implements Factory<com.privovik.commander.data.features.auth.AppsRedirectionManager> {

  @Override
  public com.privovik.commander.data.features.auth.AppsRedirectionManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SharedPreferences param1 = targetScope.getInstance(SharedPreferences.class);
    // SessionManager comes from a different package tree than this manager; whichever unnamed
    // binding the scope holds for that type is used.
    com.privovik.squirecommander.data.managers.SessionManager param2 = targetScope.getInstance(com.privovik.squirecommander.data.managers.SessionManager.class);
    return new com.privovik.commander.data.features.auth.AppsRedirectionManager(param1, param2);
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
