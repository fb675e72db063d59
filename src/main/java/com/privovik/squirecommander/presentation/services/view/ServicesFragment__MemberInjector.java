/*
 * Injects a ServicesFragment by first delegating to the BaseMvpFragment injector for inherited
 * fields. It then sets the fragment's ToolbarTitleManager from the same scope.
 */
package com.privovik.squirecommander.presentation.services.view;

import com.privovik.squirecommander.presentation.base.BaseMvpFragment;
import com.privovik.squirecommander.presentation.base.BaseMvpFragment__MemberInjector;
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ServicesFragment__MemberInjector implements MemberInjector<ServicesFragment> {
  private MemberInjector<BaseMvpFragment> superMemberInjector =
      new BaseMvpFragment__MemberInjector();

  @Override public void inject(ServicesFragment target, Scope scope) {
    // The base-class injection runs before the subclass field is set, keeping the
    // base-then-subclass order.
    superMemberInjector.inject(target, scope);
    target.titleManager = (ToolbarTitleManager) scope.getInstance(com.privovik.squirecommander.presentation.base.ToolbarTitleManager.class);
  }
}
