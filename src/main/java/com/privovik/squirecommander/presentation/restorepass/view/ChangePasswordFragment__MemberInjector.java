/*
 * Fills a ChangePasswordFragment's injected fields from a Toothpick scope: BaseMvpFragment's
 * injector runs first for inherited fields, then titleManager is set.
 */
package com.privovik.squirecommander.presentation.restorepass.view;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ChangePasswordFragment__MemberInjector implements MemberInjector<com.privovik.squirecommander.presentation.restorepass.view.ChangePasswordFragment> {
  private MemberInjector<com.privovik.squirecommander.presentation.base.BaseMvpFragment> superMemberInjector = new com.privovik.squirecommander.presentation.base.BaseMvpFragment__MemberInjector();

  @Override public void inject(com.privovik.squirecommander.presentation.restorepass.view.ChangePasswordFragment target, Scope scope) {
    // The superclass step comes first, so base-class fields are in place before the subclass's own
    // field is assigned.
    this.superMemberInjector.inject(target, scope);
    target.titleManager = scope.getInstance(com.privovik.squirecommander.presentation.base.ToolbarTitleManager.class);
  }
}
