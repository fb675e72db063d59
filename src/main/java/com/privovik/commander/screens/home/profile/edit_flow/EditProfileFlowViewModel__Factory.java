/*
 * Builds the EditProfileFlowViewModel from the EditProfileFlow.Deps binding in the requesting
 * scope, constructing a new instance on each call.
 */
package com.privovik.commander.screens.home.profile.edit_flow;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class EditProfileFlowViewModel__Factory implements Factory<EditProfileFlowViewModel> {
  @Override
  public EditProfileFlowViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    EditProfileFlow.Deps param1 = (EditProfileFlow.Deps)targetScope.getInstance(EditProfileFlow.Deps.class);
    return new EditProfileFlowViewModel(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * hasReleasableAnnotation and hasProvidesReleasableAnnotation both return false, so nothing here
   * lets a scope release clear a kept instance; with no singleton flag set, no instance is kept in
   * the first place.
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
