/*
 * Fills the injectable fields of a ChooseAServiceFragment from a Toothpick scope. Inherited
 * BaseMvpFragment fields are set first, through the parent injector. The fragment's own title
 * manager and SharedPreferences follow.
 */
package com.privovik.squirecommander.presentation.services.view;

import android.content.SharedPreferences;

import com.privovik.squirecommander.presentation.base.BaseMvpFragment;
import com.privovik.squirecommander.presentation.base.BaseMvpFragment__MemberInjector;
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ChooseAServiceFragment__MemberInjector implements MemberInjector<ChooseAServiceFragment> {
  private MemberInjector<BaseMvpFragment> superMemberInjector =
      new BaseMvpFragment__MemberInjector();

  @Override public void inject(ChooseAServiceFragment target, Scope scope) {
    // Base-class fields are assigned before the subclass's own fields, so both levels come from
    // the same scope.
    superMemberInjector.inject(target, scope);
    target.titleManager = (ToolbarTitleManager) scope.getInstance(com.privovik.squirecommander.presentation.base.ToolbarTitleManager.class);
    // This is a named lookup. The name string must match the binding name in the module, or a
    // different binding is resolved.
    target.sharedPrefs = (SharedPreferences) scope.getInstance(android.content.SharedPreferences.class, "com.privovik.squirecommander.app.OldCommander");
  }
}
