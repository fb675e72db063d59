/*
 * Sets the fragment's navigatorHolder field to the NavigatorHolder that the scope passed to inject
 * resolves by class. The field is assigned directly, so it must not be private.
 */
package com.privovik.common.presentation.fragments.flow;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("rawtypes")
public final class FlowContainerFragment__MemberInjector
    implements MemberInjector<com.privovik.common.presentation.fragments.flow.FlowContainerFragment> {
  @Override
  public void inject(com.privovik.common.presentation.fragments.flow.FlowContainerFragment target, Scope scope) {
    target.navigatorHolder = scope.getInstance(com.github.terrakok.cicerone.NavigatorHolder.class);
  }
}
