/*
 * Sets the injectable fields of an AppointmentsListFragment from a Toothpick scope, in two steps:
 * the BaseMvpFragment injector handles the inherited field, then this class sets the fragment's
 * own toolbar title manager.
 */
package com.privovik.squirecommander.presentation.appointments.list.view;

import com.privovik.squirecommander.presentation.base.BaseMvpFragment;
import com.privovik.squirecommander.presentation.base.BaseMvpFragment__MemberInjector;
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppointmentsListFragment__MemberInjector
    implements MemberInjector<AppointmentsListFragment> {
  private MemberInjector<BaseMvpFragment> superMemberInjector =
      new BaseMvpFragment__MemberInjector();

  @Override public void inject(AppointmentsListFragment target, Scope scope) {
    // The base fields are set first, so inherited state is in place before the subclass field;
    // both lookups use the same scope.
    this.superMemberInjector.inject(target, scope);
    target.toolbarTitleManager = scope.getInstance(ToolbarTitleManager.class);
  }
}
