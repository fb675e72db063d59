/*
 * Produces ErrorToastInterceptor objects for Toothpick, handing each one the Application bound in
 * the requesting scope. All annotation checks return false, so the interceptor is not cached and a
 * new one is made for every request.
 */
package com.privovik.common.interceptors;

import android.app.Application;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link ErrorToastInterceptor}.
 */
@SuppressWarnings("unchecked")
public final class ErrorToastInterceptor__Factory implements Factory<ErrorToastInterceptor> {

  @Override
  public ErrorToastInterceptor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Unlike the Activity-based factories in this package, this asks the scope for the
    // Application, so it only needs an Application binding reachable from the caller's scope.
    Application param1 = targetScope.getInstance(Application.class);
    ErrorToastInterceptor errorToastInterceptor = new ErrorToastInterceptor(param1);
    return errorToastInterceptor;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // False means each injection point receives its own interceptor instance.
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
