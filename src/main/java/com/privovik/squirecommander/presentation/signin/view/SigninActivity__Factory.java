/*
 * Creates SigninActivity objects for Toothpick by calling the no-argument constructor and
 * injecting fields with SigninActivity__MemberInjector. All annotation flags return false, so the
 * binding is unscoped and nothing is cached.
 */
package com.privovik.squirecommander.presentation.signin.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SigninActivity__Factory implements Factory<SigninActivity> {
  private MemberInjector<SigninActivity> memberInjector =
      new SigninActivity__MemberInjector();

  @Override public SigninActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SigninActivity signinActivity = new SigninActivity();
    memberInjector.inject(signinActivity, targetScope);
    return signinActivity;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * Returns the given scope unchanged, so the activity's dependencies come from the caller's
   * scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
