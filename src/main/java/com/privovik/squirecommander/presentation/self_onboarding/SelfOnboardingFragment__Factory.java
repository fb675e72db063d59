/*
 * Produces SelfOnboardingFragment objects: a fragment is built with its no-argument constructor,
 * then its own member injector sets its fields from the scope that getTargetScope returns, which
 * is the caller's scope unchanged. The annotation flags are all false, so no singleton caching or
 * scope restriction is declared here.
 */
package com.privovik.squirecommander.presentation.self_onboarding;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SelfOnboardingFragment__Factory implements Factory<com.privovik.squirecommander.presentation.self_onboarding.SelfOnboardingFragment> {
  /**
   * Created with the factory and reused for every fragment; the injector it points to has no
   * fields, so sharing it carries no per-fragment state.
   */
  private MemberInjector<com.privovik.squirecommander.presentation.self_onboarding.SelfOnboardingFragment> memberInjector = new com.privovik.squirecommander.presentation.self_onboarding.SelfOnboardingFragment__MemberInjector();

  @Override public com.privovik.squirecommander.presentation.self_onboarding.SelfOnboardingFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.privovik.squirecommander.presentation.self_onboarding.SelfOnboardingFragment fragment = new com.privovik.squirecommander.presentation.self_onboarding.SelfOnboardingFragment();
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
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

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
