/*
 * Sets an OnboardActivity's injected fields from a scope: first the BaseMvpActivity fields, then
 * its NavigatorHolder and Navigator.
 */
package com.privovik.squirecommander.presentation.onboarding.view;

import com.privovik.squirecommander.presentation.base.BaseMvpActivity;
import com.privovik.squirecommander.presentation.base.BaseMvpActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class OnboardActivity__MemberInjector implements MemberInjector<OnboardActivity> {
  private MemberInjector<BaseMvpActivity> superMemberInjector = new BaseMvpActivity__MemberInjector();

  @Override public void inject(OnboardActivity target, Scope scope) {
    // The base class goes first, so its fields are set before the subclass fields are read from
    // the scope.
    this.superMemberInjector.inject(target, scope);
    target.navigatorHolder = scope.getInstance(ru.terrakok.cicerone.NavigatorHolder.class);
    target.navigator = scope.getInstance(ru.terrakok.cicerone.Navigator.class);
  }
}
