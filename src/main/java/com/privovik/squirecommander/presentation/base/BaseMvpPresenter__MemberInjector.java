/*
 * Sets a BaseMvpPresenter's error delegate from the Toothpick scope; the presenter factories call
 * it right after construction.
 */
package com.privovik.squirecommander.presentation.base;

import com.privovik.squirecommander.data.delegate.ErrorDelegate;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BaseMvpPresenter__MemberInjector implements MemberInjector<BaseMvpPresenter> {
  @Override public void inject(BaseMvpPresenter target, Scope scope) {
    target.errorDelegate = scope.getInstance(ErrorDelegate.class);
  }
}
