/*
 * Sets a BaseMvpFragment's error delegate from the Toothpick scope; the fragment injectors call it
 * before setting their own fields.
 */
package com.privovik.squirecommander.presentation.base;

import com.privovik.squirecommander.data.delegate.ErrorDelegate;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BaseMvpFragment__MemberInjector implements MemberInjector<BaseMvpFragment> {
  @Override public void inject(BaseMvpFragment target, Scope scope) {
    target.errorDelegate = scope.getInstance(ErrorDelegate.class);
  }
}
