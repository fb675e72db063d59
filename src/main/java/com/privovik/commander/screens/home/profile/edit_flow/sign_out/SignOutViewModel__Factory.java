/*
 * Creates a SignOutViewModel for Toothpick. createInstance fetches the screen's Deps object from
 * the incoming scope and passes it to the constructor. getTargetScope does not redirect to another
 * scope, and each annotation check returns false, so every request yields a new instance.
 */
package com.privovik.commander.screens.home.profile.edit_flow.sign_out;

import toothpick.Factory;
import toothpick.Scope;

public final class SignOutViewModel__Factory implements Factory<com.privovik.commander.screens.home.profile.edit_flow.sign_out.SignOutViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.home.profile.edit_flow.sign_out.SignOutViewModel createInstance(Scope scope) {
    // The target scope is the given scope itself, so Deps must be resolvable from it.
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.screens.home.profile.edit_flow.sign_out.SignOut.Deps iDeps = targetScope.getInstance(com.privovik.commander.screens.home.profile.edit_flow.sign_out.SignOut.Deps.class);
    return new com.privovik.commander.screens.home.profile.edit_flow.sign_out.SignOutViewModel(iDeps);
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

  /**
   * A false value means Toothpick keeps no shared instance of this view model.
   */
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
