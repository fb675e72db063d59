/*
 * Sets the two injected fields of a SelfOnboardingFragment, errorDelegate and profileInteractor,
 * from the given scope.
 */
package com.privovik.squirecommander.presentation.self_onboarding;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SelfOnboardingFragment__MemberInjector implements MemberInjector<com.privovik.squirecommander.presentation.self_onboarding.SelfOnboardingFragment> {
  /**
   * No superclass injector is called, so only these two fields are set by this method.
   */
  @Override public void inject(com.privovik.squirecommander.presentation.self_onboarding.SelfOnboardingFragment target, Scope scope) {
    target.errorDelegate = scope.getInstance(com.privovik.squirecommander.data.delegate.ErrorDelegate.class);
    target.profileInteractor = scope.getInstance(com.privovik.squirecommander.domain.interactor.profile.ProfileInteractor.class);
  }
}
