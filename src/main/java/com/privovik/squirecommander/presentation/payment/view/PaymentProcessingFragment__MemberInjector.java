/*
 * Populates PaymentProcessingFragment's injected fields from a Toothpick scope by delegating
 * inherited ones to the BaseMvpFragment injector and then assigning titleManager.
 */
package com.privovik.squirecommander.presentation.payment.view;

import com.privovik.squirecommander.presentation.base.BaseMvpFragment;
import com.privovik.squirecommander.presentation.base.BaseMvpFragment__MemberInjector;
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PaymentProcessingFragment__MemberInjector implements MemberInjector<PaymentProcessingFragment> {
  private MemberInjector<BaseMvpFragment> superMemberInjector = new BaseMvpFragment__MemberInjector();

  @Override public void inject(PaymentProcessingFragment target, Scope scope) {
    // Runs before the subclass field so base-class injection is finished first; both steps use the
    // same scope.
    superMemberInjector.inject(target, scope);
    target.titleManager = scope.getInstance(ToolbarTitleManager.class);

  }
}
