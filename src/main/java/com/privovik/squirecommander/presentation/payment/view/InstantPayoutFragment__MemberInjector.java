/*
 * Injects InstantPayoutFragment's fields from a Toothpick scope: the BaseMvpFragment injector runs
 * first for inherited members, then titleManager is looked up as ToolbarTitleManager.
 */
package com.privovik.squirecommander.presentation.payment.view;

import com.privovik.squirecommander.presentation.base.BaseMvpFragment;
import com.privovik.squirecommander.presentation.base.BaseMvpFragment__MemberInjector;
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class InstantPayoutFragment__MemberInjector implements MemberInjector<InstantPayoutFragment> {
  private MemberInjector<BaseMvpFragment> superMemberInjector = new BaseMvpFragment__MemberInjector();

  @Override public void inject(InstantPayoutFragment target, Scope scope) {
    superMemberInjector.inject(target, scope);
    // Resolved from the same scope passed in, so the fragment gets whatever ToolbarTitleManager
    // that scope provides.
    target.titleManager = scope.getInstance(ToolbarTitleManager.class);

  }
}
