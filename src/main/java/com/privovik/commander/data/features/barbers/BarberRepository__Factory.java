/*
 * Creates a BarberRepository for Toothpick by resolving a BarbersApi from the caller's scope and
 * passing it to the constructor. getTargetScope returns its argument unchanged, and all five
 * annotation flags are false, so the factory adds no scope or singleton rule.
 */
package com.privovik.commander.data.features.barbers;

import toothpick.Factory;
import toothpick.Scope;

public final class BarberRepository__Factory
    implements Factory<com.privovik.commander.data.features.barbers.BarberRepository> {

  @Override
  public com.privovik.commander.data.features.barbers.BarberRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup carries no name, so the scope's unnamed BarbersApi binding is used.
    com.privovik.commander.data.features.barbers.BarbersApi param1 = targetScope.getInstance(com.privovik.commander.data.features.barbers.BarbersApi.class);
    return new com.privovik.commander.data.features.barbers.BarberRepository(param1);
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
