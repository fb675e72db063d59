/*
 * Builds a PermissionsViewModel from the Permissions.Deps found in the scope it is asked from.
 * That scope is used unchanged, and all five annotation checks return false.
 */
package com.privovik.features.permissions;

import toothpick.Factory;
import toothpick.Scope;

public final class PermissionsViewModel__Factory implements Factory<com.privovik.features.permissions.PermissionsViewModel> {
  @Override
  public com.privovik.features.permissions.PermissionsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Deps is looked up by class alone, with no name, in the scope returned by getTargetScope.
    com.privovik.features.permissions.Permissions.Deps param1 = targetScope.getInstance(com.privovik.features.permissions.Permissions.Deps.class);
    return new com.privovik.features.permissions.PermissionsViewModel(param1);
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
