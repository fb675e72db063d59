/*
 * Creates an AuthRepository for Toothpick, passing its constructor three instances from the
 * caller's scope. Two are AuthApi bindings of the same type told apart only by name: the first is
 * named with the Unauthorized qualifier's class name, the second is unnamed. The third is the
 * AuthManager interface binding. All annotation flags are false.
 */
package com.privovik.commander.data.features.auth;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthRepository__Factory
    implements Factory<com.privovik.commander.data.features.auth.AuthRepository> {

  @Override
  public com.privovik.commander.data.features.auth.AuthRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.data.features.auth.AuthApi param1 = targetScope.getInstance(com.privovik.commander.data.features.auth.AuthApi.class, "com.privovik.commander.di.qualifiers.Unauthorized");
    com.privovik.commander.data.features.auth.AuthApi param2 = targetScope.getInstance(com.privovik.commander.data.features.auth.AuthApi.class);
    com.privovik.commander.data.features.auth.AuthManager param3 = targetScope.getInstance(com.privovik.commander.data.features.auth.AuthManager.class);
    // Swapping param1 and param2 would still compile because both are AuthApi, so their order is
    // the only thing tying each to its constructor slot.
    return new com.privovik.commander.data.features.auth.AuthRepository(param1, param2, param3);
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
