/*
 * Fills a TimeBlockFragment's injectable fields from one scope. The BaseMvpFragment fields are set
 * first through the superclass injector, then the fragment's own titleManager.
 */
package com.privovik.squirecommander.presentation.time.view;

import com.privovik.squirecommander.presentation.base.BaseMvpFragment;
import com.privovik.squirecommander.presentation.base.BaseMvpFragment__MemberInjector;
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class TimeBlockFragment__MemberInjector implements MemberInjector<TimeBlockFragment> {
  private MemberInjector<BaseMvpFragment> superMemberInjector =
      new BaseMvpFragment__MemberInjector();

  @Override
  public void inject(TimeBlockFragment target, Scope scope) {
    // Superclass fields are injected first, so inherited fields are already set before the
    // subclass field is assigned.
    superMemberInjector.inject(target, scope);
    target.titleManager = scope.getInstance(ToolbarTitleManager.class);
  }
}
