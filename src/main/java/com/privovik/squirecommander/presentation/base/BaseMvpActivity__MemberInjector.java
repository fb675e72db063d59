/*
 * Sets the error delegate field of a BaseMvpActivity to the ErrorDelegate instance that the given
 * Toothpick scope returns.
 */
package com.privovik.squirecommander.presentation.base;

import com.privovik.squirecommander.data.delegate.ErrorDelegate;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BaseMvpActivity__MemberInjector implements MemberInjector<BaseMvpActivity> {
  @Override public void inject(BaseMvpActivity target, Scope scope) {
    target.errorDelegate = scope.getInstance(ErrorDelegate.class);
  }
}
