/*
 * Constructs RecoverPasswordViewModel for Toothpick, reading RecoverPassword.Dependencies from the
 * scope that requested it and passing it in as the only constructor argument.
 */
package com.privovik.commander.screens.auth_flow.recover_password;

import toothpick.Factory;
import toothpick.Scope;

public final class RecoverPasswordViewModel__Factory implements Factory<RecoverPasswordViewModel> {
  @Override
  public RecoverPasswordViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The dependency type here is named Dependencies, not Deps, and it must be bound in this scope
    // or a parent, since the scope is used as passed.
    RecoverPassword.Dependencies dependencies = targetScope.getInstance(RecoverPassword.Dependencies.class);
    RecoverPasswordViewModel recoverPasswordViewModel = new RecoverPasswordViewModel(dependencies
    );
    return recoverPasswordViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No singleton, releasable or scope annotation is reported, so Toothpick creates a new instance
   * on every request.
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
}
