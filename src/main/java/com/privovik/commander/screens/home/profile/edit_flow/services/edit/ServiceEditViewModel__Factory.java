/*
 * Supplies ServiceEditViewModel instances to Toothpick. createInstance reads the screen's Deps
 * object from the given scope and passes it to the view model's constructor. getTargetScope does
 * not change the scope, and all annotation checks return false, so no instance is reused between
 * requests.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.edit;

import toothpick.Factory;
import toothpick.Scope;

public final class ServiceEditViewModel__Factory implements Factory<com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEditViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEditViewModel createInstance(Scope scope) {
    // Deps comes from the scope that was passed in, so the editing screen's bindings must be
    // installed there or above it.
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit.Deps iDeps = targetScope.getInstance(com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit.Deps.class);
    return new com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEditViewModel(iDeps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * With no scope annotation, Toothpick does not pin this view model to any scope.
   */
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
