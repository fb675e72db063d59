/*
 * Sets a NewClientFragment's injectable fields from a Toothpick scope: the BaseMvpFragment
 * injector assigns the inherited error delegate, then this class assigns the toolbar title
 * manager.
 */
package com.privovik.squirecommander.presentation.clients.view;

import com.privovik.squirecommander.presentation.base.BaseMvpFragment;
import com.privovik.squirecommander.presentation.base.BaseMvpFragment__MemberInjector;
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewClientFragment__MemberInjector implements MemberInjector<NewClientFragment> {
  private MemberInjector<BaseMvpFragment> superMemberInjector = new BaseMvpFragment__MemberInjector();

  @Override public void inject(NewClientFragment target, Scope scope) {
    // Running the base injector first keeps the same order as the other fragment injectors:
    // inherited field, then own field.
    this.superMemberInjector.inject(target, scope);
    target.toolbarTitleManager = scope.getInstance(ToolbarTitleManager.class);
  }
}
