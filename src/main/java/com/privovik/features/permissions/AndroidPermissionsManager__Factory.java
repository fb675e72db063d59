/*
 * Builds an AndroidPermissionsManager from the Activity and SharedPreferences found in the scope
 * it is asked from. It reports no scope, singleton or releasable annotation, and getTargetScope
 * hands back the scope unchanged.
 */
package com.privovik.features.permissions;

import toothpick.Factory;
import toothpick.Scope;

public final class AndroidPermissionsManager__Factory implements Factory<com.privovik.features.permissions.AndroidPermissionsManager> {
  @Override
  public com.privovik.features.permissions.AndroidPermissionsManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    android.app.Activity param1 = targetScope.getInstance(android.app.Activity.class);
    // Looked up by class with no name, so this is the unnamed SharedPreferences binding, not the
    // one OldCommanderModule binds under the OldCommander name.
    android.content.SharedPreferences param2 = targetScope.getInstance(android.content.SharedPreferences.class);
    return new com.privovik.features.permissions.AndroidPermissionsManager(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
