/*
 * Injects a ServiceDetailsFragment in two steps. The BaseMvpFragment injector fills the inherited
 * fields, and then this class sets the fragment's ToolbarTitleManager from the same scope.
 */
package com.privovik.squirecommander.presentation.services.view;

import com.privovik.squirecommander.presentation.base.BaseMvpFragment;
import com.privovik.squirecommander.presentation.base.BaseMvpFragment__MemberInjector;
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ServiceDetailsFragment__MemberInjector implements MemberInjector<ServiceDetailsFragment> {
  private MemberInjector<BaseMvpFragment> superMemberInjector =
      new BaseMvpFragment__MemberInjector();

  @Override public void inject(ServiceDetailsFragment target, Scope scope) {
    // The parent injector runs first, so base-class fields are in place before the subclass field
    // is assigned.
    superMemberInjector.inject(target, scope);
    target.titleManager = (ToolbarTitleManager) scope.getInstance(com.privovik.squirecommander.presentation.base.ToolbarTitleManager.class);
  }
}
