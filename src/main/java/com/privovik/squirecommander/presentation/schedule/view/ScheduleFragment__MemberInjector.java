/*
 * Sets a ScheduleFragment's injected fields from a scope: BaseMvpFragment's injector runs first
 * for inherited fields, then titleManager receives the scope's ToolbarTitleManager.
 */
package com.privovik.squirecommander.presentation.schedule.view;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ScheduleFragment__MemberInjector implements MemberInjector<com.privovik.squirecommander.presentation.schedule.view.ScheduleFragment> {
  private MemberInjector<com.privovik.squirecommander.presentation.base.BaseMvpFragment> superMemberInjector = new com.privovik.squirecommander.presentation.base.BaseMvpFragment__MemberInjector();

  @Override public void inject(com.privovik.squirecommander.presentation.schedule.view.ScheduleFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // Looked up from the same scope passed to the base injector, so both levels of fields resolve
    // against one scope.
    target.titleManager = scope.getInstance(com.privovik.squirecommander.presentation.base.ToolbarTitleManager.class);
  }
}
