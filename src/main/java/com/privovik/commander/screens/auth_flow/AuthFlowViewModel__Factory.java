/*
 * Creates AuthFlowViewModel on Toothpick's behalf, taking AuthFlow.Deps from the scope passed in
 * and giving it to the constructor as its sole argument.
 */
package com.privovik.commander.screens.auth_flow;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthFlowViewModel__Factory implements Factory<AuthFlowViewModel> {
  @Override
  public AuthFlowViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The target scope is the same scope passed in, so Deps must be bound there or in a parent.
    AuthFlow.Deps deps = targetScope.getInstance(AuthFlow.Deps.class);
    AuthFlowViewModel authFlowViewModel = new AuthFlowViewModel(deps
    );
    return authFlowViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With every flag false the view model stays unscoped and is rebuilt for each lookup.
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
