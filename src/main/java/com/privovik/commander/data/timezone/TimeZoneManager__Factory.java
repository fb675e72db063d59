/*
 * Toothpick factory that builds a TimeZoneManager from an AuthManager and a CoroutineScope, both
 * taken from the scope it is given. Every annotation query answers false, so the factory asks for
 * no scope binding and no singleton or releasable handling.
 */
package com.privovik.commander.data.timezone;

import com.privovik.commander.data.features.auth.AuthManager;

import kotlinx.coroutines.CoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class TimeZoneManager__Factory implements Factory<TimeZoneManager> {
  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public TimeZoneManager createInstance(Scope scope) {
    // The target scope is the passed scope itself, so both dependencies resolve from the same
    // scope the caller supplied.
    Scope targetScope = getTargetScope(scope);
    AuthManager authManager = targetScope.getInstance(AuthManager.class);
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    return new TimeZoneManager(authManager, coroutineScope);
  }
}
