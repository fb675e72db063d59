/*
 * Fills the injected fields of a CustomChargeFragment from a Toothpick scope. It runs the
 * BaseMvpFragment injector for inherited fields first, then sets titleManager.
 */
package com.privovik.squirecommander.presentation.customcharge;

import com.privovik.squirecommander.presentation.base.BaseMvpFragment;
import com.privovik.squirecommander.presentation.base.BaseMvpFragment__MemberInjector;
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CustomChargeFragment__MemberInjector implements MemberInjector<CustomChargeFragment> {
  private MemberInjector<BaseMvpFragment> superMemberInjector = new BaseMvpFragment__MemberInjector();

  @Override public void inject(CustomChargeFragment target, Scope scope) {
    // Base-class fields are filled first, so the inherited dependencies are already in place by
    // the time titleManager is assigned.
    superMemberInjector.inject(target, scope);

    target.titleManager = scope.getInstance(ToolbarTitleManager.class);

  }
}
