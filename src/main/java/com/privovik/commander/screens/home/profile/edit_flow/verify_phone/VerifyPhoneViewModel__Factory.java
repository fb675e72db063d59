/*
 * Produces a VerifyPhoneViewModel for Toothpick. createInstance takes the screen's Deps object
 * from the scope it receives and passes it to the constructor. getTargetScope returns that same
 * scope, and all annotation checks return false, so the view model is neither scoped nor reused.
 */
package com.privovik.commander.screens.home.profile.edit_flow.verify_phone;

import toothpick.Factory;
import toothpick.Scope;

public final class VerifyPhoneViewModel__Factory implements Factory<com.privovik.commander.screens.home.profile.edit_flow.verify_phone.VerifyPhoneViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.home.profile.edit_flow.verify_phone.VerifyPhoneViewModel createInstance(Scope scope) {
    // Since the lookup scope is unchanged, Deps must be bound in the caller's scope or in one of
    // its parents.
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.screens.home.profile.edit_flow.verify_phone.VerifyPhone.Deps iDeps = targetScope.getInstance(com.privovik.commander.screens.home.profile.edit_flow.verify_phone.VerifyPhone.Deps.class);
    return new com.privovik.commander.screens.home.profile.edit_flow.verify_phone.VerifyPhoneViewModel(iDeps);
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

  /**
   * This is the last of the five checks, and like the others it returns false.
   */
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
