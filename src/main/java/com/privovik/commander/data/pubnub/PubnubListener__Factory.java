/*
 * Creates PubnubListener objects for Toothpick from a LifecycleOwner, the com.pubnub.api.PubNub
 * client and an AuthManager, all taken from the requesting scope. Several receiver factories
 * request a PubnubListener from their own scope, so those requests may be served by this factory.
 */
package com.privovik.commander.data.pubnub;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PubnubListener__Factory implements Factory<com.privovik.commander.data.pubnub.PubnubListener> {
  @Override
  public PubnubListener createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    androidx.lifecycle.LifecycleOwner param1 = parentScope.getInstance(androidx.lifecycle.LifecycleOwner.class);
    // The PubNub client is looked up by its library class key, the same way as the app's own
    // types.
    com.pubnub.api.PubNub param2 = parentScope.getInstance(com.pubnub.api.PubNub.class);
    com.privovik.commander.data.features.auth.AuthManager param3 = parentScope.getInstance(com.privovik.commander.data.features.auth.AuthManager.class);
    return new PubnubListener(param1, param2, param3);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag is false, so each listener built here is not marked singleton, releasable or
   * scoped.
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
