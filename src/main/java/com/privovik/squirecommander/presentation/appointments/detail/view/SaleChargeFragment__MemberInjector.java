/*
 * Sets the injected fields of a SaleChargeFragment. It runs the BaseMvpFragment injector first and
 * then assigns titleManager from the scope's ToolbarTitleManager binding.
 */
package com.privovik.squirecommander.presentation.appointments.detail.view;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SaleChargeFragment__MemberInjector implements MemberInjector<SaleChargeFragment> {
  private MemberInjector<com.privovik.squirecommander.presentation.base.BaseMvpFragment> superMemberInjector = new com.privovik.squirecommander.presentation.base.BaseMvpFragment__MemberInjector();

  @Override
  public void inject(SaleChargeFragment target, Scope scope) {
    superMemberInjector.inject(target, scope);
    // titleManager is written directly, so the field must be visible to this class within the same
    // package.
    target.titleManager = (com.privovik.squirecommander.presentation.base.ToolbarTitleManager)scope.getInstance(com.privovik.squirecommander.presentation.base.ToolbarTitleManager.class);
  }
}
