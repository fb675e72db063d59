/*
 * Produces a ChangePasswordViewModel from the ChangePassword.Deps bundle in the requesting scope,
 * building a new instance on every call.
 */
package com.privovik.commander.screens.home.profile.edit_flow.change_password;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Suppressing ALL mutes every compiler warning in this class, including any raised on the explicit
 * casts of getInstance results.
 */
@SuppressWarnings("ALL")
public final class ChangePasswordViewModel__Factory implements Factory<ChangePasswordViewModel> {
  @Override
  public ChangePasswordViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChangePassword.Deps param1 = (ChangePassword.Deps)targetScope.getInstance(ChangePassword.Deps.class);
    return new ChangePasswordViewModel(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
