/*
 * Builds AuthorizationInterceptor objects for Toothpick. createInstance looks up a SessionManager
 * in the scope it receives and passes it to the constructor. The flag methods all return false, so
 * the type is marked neither scoped, singleton nor releasable, and each request for it from the
 * factory yields a new interceptor.
 */
package com.privovik.squirecommander.network.interceptors;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthorizationInterceptor__Factory implements Factory<AuthorizationInterceptor> {
  @Override
  public AuthorizationInterceptor createInstance(Scope scope) {
    // getTargetScope returns the caller's scope unchanged, so the SessionManager lookup starts in
    // that scope and Toothpick walks up its parents from there.
    Scope targetScope = getTargetScope(scope);
    com.privovik.squirecommander.data.managers.SessionManager param1 = (com.privovik.squirecommander.data.managers.SessionManager)targetScope.getInstance(com.privovik.squirecommander.data.managers.SessionManager.class);
    // The interceptor gets the same SessionManager the scope hands out, so session state it reads
    // is the state other holders of that binding see.
    return new AuthorizationInterceptor(param1		);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
