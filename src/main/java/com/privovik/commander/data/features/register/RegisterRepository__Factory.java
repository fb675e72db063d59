/*
 * Creates a RegisterRepository by fetching a RegisterApi from the requesting scope and handing it
 * to the constructor. With no singleton, scope or releasable flag set, Toothpick does not hold on
 * to the repository as a shared instance.
 */
package com.privovik.commander.data.features.register;

import toothpick.Factory;
import toothpick.Scope;

public final class RegisterRepository__Factory implements Factory<RegisterRepository> {
  @Override
  public RegisterRepository createInstance(Scope scope) {
    RegisterApi registerApi = getTargetScope(scope).getInstance(RegisterApi.class);
    return new RegisterRepository(registerApi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
