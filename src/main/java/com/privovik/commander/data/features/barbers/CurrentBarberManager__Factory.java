/*
 * Creates a CurrentBarberManager for Toothpick by resolving the AuthManager binding from the
 * caller's scope and passing it as the sole constructor argument. The factory declares no scope,
 * singleton or releasable annotation.
 */
package com.privovik.commander.data.features.barbers;

import toothpick.Factory;
import toothpick.Scope;

public final class CurrentBarberManager__Factory
    implements Factory<com.privovik.commander.data.features.barbers.CurrentBarberManager> {

  @Override
  public com.privovik.commander.data.features.barbers.CurrentBarberManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // It asks for the AuthManager interface type, not AuthManagerImpl, so the implementation is
    // whatever the scope binds to that interface.
    com.privovik.commander.data.features.auth.AuthManager param1 = targetScope.getInstance(com.privovik.commander.data.features.auth.AuthManager.class);
    return new com.privovik.commander.data.features.barbers.CurrentBarberManager(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
