/*
 * Fills two of MainActivity's fields from the given scope: viewModel by a plain MainViewModel
 * lookup, and navigatorHolder by the NavigatorHolder binding named with the FlowNavigation
 * qualifier's class name, so an unnamed NavigatorHolder binding would not be used.
 */
package com.privovik.commander.android.main;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MainActivity__MemberInjector
    implements MemberInjector<com.privovik.commander.android.main.MainActivity> {
  @Override
  public void inject(com.privovik.commander.android.main.MainActivity target, Scope scope) {
    target.viewModel = scope.getInstance(com.privovik.commander.android.main.MainViewModel.class);
    target.navigatorHolder = scope.getInstance(com.github.terrakok.cicerone.NavigatorHolder.class, "com.privovik.commander.android.main.FlowNavigation");
  }
}
