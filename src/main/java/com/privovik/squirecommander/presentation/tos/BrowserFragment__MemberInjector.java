/*
 * Sets a BrowserFragment's titleManager, sessionManager and userRepository from the given scope,
 * one lookup each, in that order.
 */
package com.privovik.squirecommander.presentation.tos;

import com.privovik.squirecommander.data.managers.SessionManager;
import com.privovik.squirecommander.data.repository.UserRepository;
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrowserFragment__MemberInjector implements MemberInjector<BrowserFragment> {
  @Override
  public void inject(BrowserFragment target, Scope scope) {
    // No superclass injector runs here, so this injector sets only these three fields.
    target.titleManager = scope.getInstance(ToolbarTitleManager.class);
    target.sessionManager = scope.getInstance(SessionManager.class);
    target.userRepository = scope.getInstance(UserRepository.class);
  }
}
