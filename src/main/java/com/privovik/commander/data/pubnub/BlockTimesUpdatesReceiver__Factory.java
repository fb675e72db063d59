/*
 * Creates BlockTimesUpdatesReceiver objects for Toothpick from a PubnubListener found in the
 * requesting scope.
 */
package com.privovik.commander.data.pubnub;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class BlockTimesUpdatesReceiver__Factory implements Factory<com.privovik.commander.data.pubnub.BlockTimesUpdatesReceiver> {
  @Override
  public BlockTimesUpdatesReceiver createInstance(Scope scope) {
    // getTargetScope returns its argument, so the listener is resolved in the caller's scope
    // rather than in a separate one.
    Scope parentScope = getTargetScope(scope);
    com.privovik.commander.data.pubnub.PubnubListener param1 = parentScope.getInstance(com.privovik.commander.data.pubnub.PubnubListener.class);
    return new BlockTimesUpdatesReceiver(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These flags are false across the board, so the receiver is not declared singleton, releasable
   * or scoped.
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
