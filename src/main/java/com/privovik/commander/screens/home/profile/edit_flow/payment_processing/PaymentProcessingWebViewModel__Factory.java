/*
 * Builds a PaymentProcessingWebViewModel for Toothpick from two objects looked up in the caller's
 * scope: a SavedStateHandle and the screen's Deps. Both come from the same target scope and are
 * passed to the constructor in that order. All annotation checks return false, so no instance is
 * cached.
 */
package com.privovik.commander.screens.home.profile.edit_flow.payment_processing;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class PaymentProcessingWebViewModel__Factory implements Factory<com.privovik.commander.screens.home.profile.edit_flow.payment_processing.PaymentProcessingWebViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.home.profile.edit_flow.payment_processing.PaymentProcessingWebViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // SavedStateHandle is the first constructor argument, so it must be bound in the scope used to
    // build the view model, alongside Deps.
    SavedStateHandle iSavedStateHandle = targetScope.getInstance(SavedStateHandle.class);
    com.privovik.commander.screens.home.profile.edit_flow.payment_processing.PaymentProcessingWeb.Deps iDeps = targetScope.getInstance(com.privovik.commander.screens.home.profile.edit_flow.payment_processing.PaymentProcessingWeb.Deps.class);
    // The argument order here must match the constructor's parameter order: the handle first, then
    // Deps.
    return new com.privovik.commander.screens.home.profile.edit_flow.payment_processing.PaymentProcessingWebViewModel(iSavedStateHandle, iDeps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each of these flags returns false, so Toothpick applies no scope, singleton or release
   * handling to this view model.
   */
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
