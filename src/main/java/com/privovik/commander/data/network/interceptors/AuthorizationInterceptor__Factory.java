/*
 * Toothpick factory that creates an AuthorizationInterceptor from the AuthManager found in the
 * requesting scope. It declares no singleton, releasable or scope annotation, so it does not ask
 * the injector to bind the result to any scope.
 */
package com.privovik.commander.data.network.interceptors;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AuthorizationInterceptor__Factory implements Factory<com.privovik.commander.data.network.interceptors.AuthorizationInterceptor> {
  @Override
  public AuthorizationInterceptor createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    com.privovik.commander.data.features.auth.AuthManager param1 = parentScope.getInstance(com.privovik.commander.data.features.auth.AuthManager.class);
    return new AuthorizationInterceptor(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each of these flags answers false, which is how the injector learns the class carries none of
   * these annotations.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
