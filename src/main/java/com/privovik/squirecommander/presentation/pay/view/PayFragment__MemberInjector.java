/*
 * Sets a PayFragment's injected fields from a scope: first the BaseMvpFragment fields, then the
 * ToolbarTitleManager and the Stripe client.
 */
package com.privovik.squirecommander.presentation.pay.view;

import com.privovik.squirecommander.presentation.base.BaseMvpFragment;
import com.privovik.squirecommander.presentation.base.BaseMvpFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PayFragment__MemberInjector implements MemberInjector<PayFragment> {
  private MemberInjector<BaseMvpFragment> superMemberInjector = new BaseMvpFragment__MemberInjector();

  @Override public void inject(PayFragment target, Scope scope) {
    // The base class goes first, so its fields are set before the two subclass fields.
    this.superMemberInjector.inject(target, scope);
    target.titleManager = scope.getInstance(com.privovik.squirecommander.presentation.base.ToolbarTitleManager.class);
    target.stripe = scope.getInstance(com.stripe.android.Stripe.class);
  }
}
