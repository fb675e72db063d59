/*
 * Builds ApiProvider objects for Toothpick by resolving an OkHttpClient from the requesting scope
 * and passing it to the constructor. All the flag methods return false, so nothing marks the
 * provider as scoped or cached.
 */
package com.privovik.squirecommander.network.providers;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory<ApiProvider> {
  @Override
  public ApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Whatever OkHttpClient the scope binds, including any interceptors configured on it, is the
    // client the ApiProvider receives.
    okhttp3.OkHttpClient param1 = (okhttp3.OkHttpClient)targetScope.getInstance(okhttp3.OkHttpClient.class);
    return new ApiProvider(param1		);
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
