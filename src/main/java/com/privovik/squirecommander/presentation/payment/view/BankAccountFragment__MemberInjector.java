/*
 * Fills BankAccountFragment's injectable fields from a Toothpick scope, first running the
 * BaseMvpFragment injector for inherited fields and then setting titleManager.
 */
package com.privovik.squirecommander.presentation.payment.view;

import com.privovik.squirecommander.presentation.base.BaseMvpFragment;
import com.privovik.squirecommander.presentation.base.BaseMvpFragment__MemberInjector;
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BankAccountFragment__MemberInjector implements MemberInjector<BankAccountFragment> {
  private MemberInjector<BaseMvpFragment> superMemberInjector = new BaseMvpFragment__MemberInjector();

  @Override public void inject(BankAccountFragment target, Scope scope) {
    // Base-class fields are injected first so the inherited part of the object is populated before
    // titleManager is assigned from the same scope.
    superMemberInjector.inject(target, scope);
    target.titleManager = scope.getInstance(ToolbarTitleManager.class);

  }
}
