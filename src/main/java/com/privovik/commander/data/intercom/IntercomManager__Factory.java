/*
 * Builds IntercomManager objects for Toothpick by fetching an Application, an AuthManager and a
 * CoroutineScope from the requesting scope. They are passed to the constructor in that order, and
 * all annotation flags answer false.
 */
package com.privovik.commander.data.intercom;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class IntercomManager__Factory implements Factory<com.privovik.commander.data.intercom.IntercomManager> {
  @Override
  public IntercomManager createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // The three lookups run one after another in constructor order. If any of them throws, the
    // later lookups are skipped and no IntercomManager is created.
    android.app.Application param1 = parentScope.getInstance(android.app.Application.class);
    com.privovik.commander.data.features.auth.AuthManager param2 = parentScope.getInstance(com.privovik.commander.data.features.auth.AuthManager.class);
    kotlinx.coroutines.CoroutineScope param3 = parentScope.getInstance(kotlinx.coroutines.CoroutineScope.class);
    return new IntercomManager(param1, param2, param3);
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
