/*
 * Makes AccessBlocked.Deps from an AuthManager and a UserBarber, both resolved in the scope handed
 * to createInstance and passed to the constructor in that order.
 */
package com.privovik.commander.screens.subscription_flow.access_blocked;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.subscription_flow.access_blocked.AccessBlocked.Deps}: a new instance on each call, from the given scope. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class AccessBlocked$Deps__Factory implements Factory<AccessBlocked.Deps> {

  // getTargetScope returns its argument, so resolution starts at the caller's scope and climbs to
  // its parents; a child binding of either type shadows a parent's.
  public AccessBlocked.Deps createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.data.features.auth.AuthManager authManager = targetScope.getInstance(com.privovik.commander.data.features.auth.AuthManager.class);
    com.privovik.commander.data.UserBarber barber = targetScope.getInstance(com.privovik.commander.data.UserBarber.class);
    return new AccessBlocked.Deps(authManager, barber);
  }

  // None of the flags is set, so every request yields a separate Deps object.
  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }

  public Scope getTargetScope(Scope currentScope) {
    return currentScope;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
