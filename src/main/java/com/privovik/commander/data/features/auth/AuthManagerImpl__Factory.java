/*
 * Creates an AuthManagerImpl for Toothpick from an AuthApi and an AuthStateStorage taken from the
 * caller's scope. The AuthApi lookup is named with the Unauthorized qualifier's class name, so it
 * picks that binding rather than the unnamed AuthApi. Every annotation flag is false.
 */
package com.privovik.commander.data.features.auth;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthManagerImpl__Factory
    implements Factory<com.privovik.commander.data.features.auth.AuthManagerImpl> {

  @Override
  public com.privovik.commander.data.features.auth.AuthManagerImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.data.features.auth.AuthApi param1 = targetScope.getInstance(com.privovik.commander.data.features.auth.AuthApi.class, "com.privovik.commander.di.qualifiers.Unauthorized");
    // The storage is looked up without a name, taking the scope's default AuthStateStorage
    // binding.
    com.privovik.commander.data.features.auth.AuthStateStorage param2 = targetScope.getInstance(com.privovik.commander.data.features.auth.AuthStateStorage.class);
    return new com.privovik.commander.data.features.auth.AuthManagerImpl(param1, param2);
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
