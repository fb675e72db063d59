/*
 * Supplies SelectCategoryViewModel instances to Toothpick. createInstance pulls the category
 * picker's Deps object from the caller's scope and passes it to the constructor. getTargetScope
 * hands back the same scope, and each annotation check returns false, so Toothpick builds a
 * separate view model on each call rather than sharing one.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories;

import toothpick.Factory;
import toothpick.Scope;

public final class SelectCategoryViewModel__Factory implements Factory<com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories.SelectCategoryViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories.SelectCategoryViewModel createInstance(Scope scope) {
    // The target scope is exactly the caller's scope, so Deps must be bound there or in one of its
    // ancestors.
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories.SelectCategory.Deps iDeps = targetScope.getInstance(com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories.SelectCategory.Deps.class);
    return new com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories.SelectCategoryViewModel(iDeps);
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

  /**
   * False here and in the neighbouring checks means no provider-level singleton or releasable
   * behaviour applies.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
