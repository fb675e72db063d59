/*
 * Gives Toothpick a way to build LoginViewModel by fetching Login.Deps from the scope the request
 * came from and passing it to the constructor.
 */
package com.privovik.commander.screens.auth_flow.login;

import toothpick.Factory;
import toothpick.Scope;

public final class LoginViewModel__Factory implements Factory<LoginViewModel> {
  @Override
  public LoginViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // getTargetScope hands back the same scope, so Deps is resolved from the caller's scope or its
    // parents.
    Login.Deps deps = targetScope.getInstance(Login.Deps.class);
    LoginViewModel loginViewModel = new LoginViewModel(deps
    );
    return loginViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags being false marks the view model as unscoped, so each request yields a separate
   * instance.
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
