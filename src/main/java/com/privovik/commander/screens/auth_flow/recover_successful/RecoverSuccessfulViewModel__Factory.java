/*
 * Creates RecoverSuccessfulViewModel when Toothpick needs one: RecoverSuccessful.Dependencies is
 * looked up in the requesting scope and passed to the constructor, and the result is returned
 * without being stored.
 */
package com.privovik.commander.screens.auth_flow.recover_successful;

import toothpick.Factory;
import toothpick.Scope;

public final class RecoverSuccessfulViewModel__Factory implements Factory<RecoverSuccessfulViewModel> {
  @Override
  public RecoverSuccessfulViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved from the scope given to createInstance, because getTargetScope does not redirect to
    // any other scope.
    RecoverSuccessful.Dependencies dependencies = targetScope.getInstance(RecoverSuccessful.Dependencies.class);
    RecoverSuccessfulViewModel recoverSuccessfulViewModel = new RecoverSuccessfulViewModel(dependencies
    );
    return recoverSuccessfulViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag from here down returns false, leaving the view model unscoped and unshared between
   * requests.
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
