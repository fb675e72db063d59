/*
 * Makes HomeViewModel for Toothpick by resolving Home.Deps from the given scope and passing it to
 * the constructor. Since every annotation flag is false, no scope, singleton or releasable binding
 * is declared.
 */
package com.privovik.commander.screens.home;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeViewModel__Factory implements Factory<HomeViewModel> {
  @Override
  public HomeViewModel createInstance(Scope scope) {
    com.privovik.commander.screens.home.Home.Deps deps = (com.privovik.commander.screens.home.Home.Deps) getTargetScope(scope).getInstance(com.privovik.commander.screens.home.Home.Deps.class);
    return new HomeViewModel(deps);
  }

  /**
   * The caller's scope is used as is, so Home.Deps must be bound there or in a parent.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
        return scope;
      }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
