/*
 * Fills a SettingsFragment's fields from a Toothpick scope. Inherited BaseMvpFragment fields are
 * injected first by the parent injector, and then the fragment's ToolbarTitleManager is set.
 */
package com.privovik.squirecommander.presentation.settings.view;

import com.privovik.squirecommander.presentation.base.BaseMvpFragment;
import com.privovik.squirecommander.presentation.base.BaseMvpFragment__MemberInjector;
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SettingsFragment__MemberInjector implements MemberInjector<SettingsFragment> {
  private MemberInjector<BaseMvpFragment> superMemberInjector =
      new BaseMvpFragment__MemberInjector();

  @Override public void inject(SettingsFragment target, Scope scope) {
    // The parent injector must run first so the base-class fields are injected before the subclass
    // field.
    superMemberInjector.inject(target, scope);
    target.titleManager = (ToolbarTitleManager) scope.getInstance(com.privovik.squirecommander.presentation.base.ToolbarTitleManager.class);
  }
}
