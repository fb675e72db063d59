/*
 * Builds SetPasswordViewModel for Toothpick by looking up SetPassword.Dependencies in the
 * requesting scope and passing it to the constructor.
 */
package com.privovik.commander.screens.auth_flow.set_password;

import toothpick.Factory;
import toothpick.Scope;

public final class SetPasswordViewModel__Factory implements Factory<SetPasswordViewModel> {
  @Override
  public SetPasswordViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Since the target scope is the incoming one, Dependencies must be bound in that scope or an
    // ancestor for this call to succeed.
    SetPassword.Dependencies dependencies = targetScope.getInstance(SetPassword.Dependencies.class);
    SetPasswordViewModel setPasswordViewModel = new SetPasswordViewModel(dependencies
    );
    return setPasswordViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With all five flags false, Toothpick treats the class as unscoped and builds a fresh view
   * model each time it is requested.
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
