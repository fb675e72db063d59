/*
 * Creates an OnboardActivity with its no-argument constructor, then fills its fields from the
 * given scope through OnboardActivity__MemberInjector. The annotation queries all return false, so
 * the container is told of no scope, singleton or releasable rule for the activity.
 */
package com.privovik.squirecommander.presentation.onboarding.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class OnboardActivity__Factory implements Factory<OnboardActivity> {
  private MemberInjector<OnboardActivity> memberInjector = new OnboardActivity__MemberInjector();

  @Override @SuppressWarnings({ "unchecked", "UnnecessaryLocalVariable" })
  public OnboardActivity createInstance(Scope scope) {
    Scope scope1 = getTargetScope(scope);
    OnboardActivity onboardActivity = new OnboardActivity();
    // The injector sets the BaseMvpActivity fields before navigatorHolder and navigator.
    memberInjector.inject(onboardActivity, scope1);
    return onboardActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
