/*
 * Provides Toothpick with SelectClientViewModel instances, each built from SelectClient.Deps taken
 * from the scope that makes the request. The class is reported as unscoped and neither singleton
 * nor releasable.
 */
package com.privovik.commander.screens.booking_flow.select_client;

import toothpick.Factory;
import toothpick.Scope;

/**
* Factory for creating instances of {@link com.privovik.commander.screens.booking_flow.select_client.SelectClientViewModel} .
*/
public final class SelectClientViewModel__Factory implements Factory<com.privovik.commander.screens.booking_flow.select_client.SelectClientViewModel> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.booking_flow.select_client.SelectClientViewModel createInstance(
      Scope scope) {
    // targetScope is the same object as scope, since getTargetScope passes it straight through.
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.screens.booking_flow.select_client.SelectClient.Deps param1 = (com.privovik.commander.screens.booking_flow.select_client.SelectClient.Deps) targetScope.getInstance(com.privovik.commander.screens.booking_flow.select_client.SelectClient.Deps.class);
    return new com.privovik.commander.screens.booking_flow.select_client.SelectClientViewModel(param1);
  }

  /**
   * Must stay consistent with getTargetScope: a false answer pairs with returning the caller's own
   * scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * False, so no release handling applies to these instances.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
