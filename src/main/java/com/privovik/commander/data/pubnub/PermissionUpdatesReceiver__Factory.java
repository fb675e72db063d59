/*
 * Creates PermissionUpdatesReceiver objects for Toothpick by resolving a LifecycleOwner, a
 * PubnubListener and an AuthRepository from the requesting scope. They are passed to the
 * constructor in that order.
 */
package com.privovik.commander.data.pubnub;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PermissionUpdatesReceiver__Factory implements Factory<com.privovik.commander.data.pubnub.PermissionUpdatesReceiver> {
  @Override
  public PermissionUpdatesReceiver createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    androidx.lifecycle.LifecycleOwner param1 = parentScope.getInstance(androidx.lifecycle.LifecycleOwner.class);
    // The lookups are sequential, so a failure while resolving PubnubListener means AuthRepository
    // is never requested.
    com.privovik.commander.data.pubnub.PubnubListener param2 = parentScope.getInstance(com.privovik.commander.data.pubnub.PubnubListener.class);
    com.privovik.commander.data.features.auth.AuthRepository param3 = parentScope.getInstance(com.privovik.commander.data.features.auth.AuthRepository.class);
    return new PermissionUpdatesReceiver(param1, param2, param3);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These flags stay false, so the injector creates the receiver without any scope binding or
   * release handling.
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
