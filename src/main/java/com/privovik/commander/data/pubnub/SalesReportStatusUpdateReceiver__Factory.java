/*
 * Creates SalesReportStatusUpdateReceiver objects for Toothpick, passing the PubnubListener
 * resolved from the requesting scope to the constructor.
 */
package com.privovik.commander.data.pubnub;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SalesReportStatusUpdateReceiver__Factory implements Factory<com.privovik.commander.data.pubnub.SalesReportStatusUpdateReceiver> {
  @Override
  public SalesReportStatusUpdateReceiver createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // Resolving the listener may fall back to PubnubListener__Factory. That factory needs a
    // LifecycleOwner, a PubNub client and an AuthManager available in this same scope.
    com.privovik.commander.data.pubnub.PubnubListener param1 = parentScope.getInstance(com.privovik.commander.data.pubnub.PubnubListener.class);
    return new SalesReportStatusUpdateReceiver(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Returning false for every flag leaves the receiver unscoped and not releasable.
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
