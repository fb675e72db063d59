/*
 * Builds OkHttpClientProvider objects for Toothpick. It resolves a SessionManager from the scope
 * it is given and hands it to the constructor. The provider is marked neither scoped, singleton
 * nor releasable, so each call to createInstance makes a fresh one.
 */
package com.privovik.squirecommander.network.providers;

import toothpick.Factory;
import toothpick.Scope;

public final class OkHttpClientProvider__Factory implements Factory<OkHttpClientProvider> {
  @Override
  public OkHttpClientProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup goes through the unchanged caller scope and then its parents, so the
    // SessionManager must be reachable from there or getInstance cannot supply it.
    com.privovik.squirecommander.data.managers.SessionManager param1 = (com.privovik.squirecommander.data.managers.SessionManager)targetScope.getInstance(com.privovik.squirecommander.data.managers.SessionManager.class);
    return new OkHttpClientProvider(param1		);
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
