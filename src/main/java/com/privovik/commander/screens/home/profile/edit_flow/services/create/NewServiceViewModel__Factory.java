/*
 * Creates a NewServiceViewModel for Toothpick. createInstance resolves the screen's Deps object
 * from the incoming scope and hands it to the view model's only constructor argument.
 * getTargetScope passes that scope through unchanged, and every annotation check returns false, so
 * nothing is cached.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.create;

import toothpick.Factory;
import toothpick.Scope;

public final class NewServiceViewModel__Factory implements Factory<com.privovik.commander.screens.home.profile.edit_flow.services.create.NewServiceViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.home.profile.edit_flow.services.create.NewServiceViewModel createInstance(Scope scope) {
    // Since the target scope is the scope passed in, the Deps lookup depends on what that scope,
    // or one of its parents, binds.
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.screens.home.profile.edit_flow.services.create.NewService.Deps iDeps = targetScope.getInstance(com.privovik.commander.screens.home.profile.edit_flow.services.create.NewService.Deps.class);
    return new com.privovik.commander.screens.home.profile.edit_flow.services.create.NewServiceViewModel(iDeps);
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
   * With no scope annotation reported, Toothpick never ties this view model to a particular scope.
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
