/*
 * Fills a ClientDetailsFragment's injectable fields from a Toothpick scope: first the
 * BaseMvpFragment injector sets the error delegate, then this class sets the fragment's
 * titleManager field.
 */
package com.privovik.squirecommander.presentation.clients.view;

import com.privovik.squirecommander.presentation.base.BaseMvpFragment;
import com.privovik.squirecommander.presentation.base.BaseMvpFragment__MemberInjector;
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ClientDetailsFragment__MemberInjector
    implements MemberInjector<ClientDetailsFragment> {
  private MemberInjector<BaseMvpFragment> superMemberInjector =
      new BaseMvpFragment__MemberInjector();

  @Override public void inject(ClientDetailsFragment target, Scope scope) {
    // The superclass step runs first so that both inherited and own fields come from the same
    // scope in a fixed order.
    this.superMemberInjector.inject(target, scope);
    target.titleManager = scope.getInstance(ToolbarTitleManager.class);
  }
}
