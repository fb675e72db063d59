/*
 * Fills the injected fields of an AppointmentDetailFragment from a Toothpick scope. It first
 * delegates to the BaseMvpFragment injector, then sets titleManager from the scope's
 * ToolbarTitleManager binding.
 */
package com.privovik.squirecommander.presentation.appointments.detail.view;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppointmentDetailFragment__MemberInjector implements MemberInjector<AppointmentDetailFragment> {
  private MemberInjector<com.privovik.squirecommander.presentation.base.BaseMvpFragment> superMemberInjector = new com.privovik.squirecommander.presentation.base.BaseMvpFragment__MemberInjector();

  @Override
  public void inject(AppointmentDetailFragment target, Scope scope) {
    // The base class's fields are set before the subclass field, matching the order of the class
    // hierarchy.
    superMemberInjector.inject(target, scope);
    target.titleManager = (com.privovik.squirecommander.presentation.base.ToolbarTitleManager)scope.getInstance(com.privovik.squirecommander.presentation.base.ToolbarTitleManager.class);
  }
}
