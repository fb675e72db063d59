/*
 * Builds an IntercomPushManager from the Application found in the scope it is asked from.
 * getTargetScope returns that scope unchanged, and every annotation check returns false.
 */
package com.privovik.notifications.data;

import toothpick.Factory;
import toothpick.Scope;

public final class IntercomPushManager__Factory implements Factory<com.privovik.notifications.data.IntercomPushManager> {
  @Override
  public com.privovik.notifications.data.IntercomPushManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Looked up by class with no name, the same lookup ErrorDelegate__Factory makes for its
    // Application.
    android.app.Application param1 = targetScope.getInstance(android.app.Application.class);
    return new com.privovik.notifications.data.IntercomPushManager(param1);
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
