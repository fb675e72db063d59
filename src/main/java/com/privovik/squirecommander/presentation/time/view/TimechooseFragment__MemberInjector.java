/*
 * Fills a TimechooseFragment's injectable fields from one scope. The BaseMvpFragment injector runs
 * first, then titleManager and sharedPrefs are looked up.
 */
package com.privovik.squirecommander.presentation.time.view;

import android.content.SharedPreferences;

import com.privovik.squirecommander.presentation.base.BaseMvpFragment;
import com.privovik.squirecommander.presentation.base.BaseMvpFragment__MemberInjector;
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class TimechooseFragment__MemberInjector implements MemberInjector<TimechooseFragment> {
  /**
   * Sets whatever BaseMvpFragment__MemberInjector sets; it accepts this target because
   * TimechooseFragment is passed to it as a BaseMvpFragment.
   */
  private MemberInjector<BaseMvpFragment> superMemberInjector =
      new BaseMvpFragment__MemberInjector();

  @Override
  public void inject(TimechooseFragment target, Scope scope) {
    // Base fields come first, then titleManager, then sharedPrefs. The SharedPreferences instance
    // is the one bound under the OldCommander name.
    superMemberInjector.inject(target, scope);
    target.titleManager = scope.getInstance(ToolbarTitleManager.class);
    // This is a named lookup, so a SharedPreferences binding registered by type alone would not
    // satisfy it; the name string must match the one the binding was registered under exactly.
    target.sharedPrefs = scope.getInstance(SharedPreferences.class, "com.privovik.squirecommander.app.OldCommander");
  }
}
