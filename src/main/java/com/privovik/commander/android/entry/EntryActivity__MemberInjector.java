/*
 * Sets EntryActivity's appsRedirectionManager field by asking the given scope for an
 * AppsRedirectionManager, with no name qualifier on the lookup.
 */
package com.privovik.commander.android.entry;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EntryActivity__MemberInjector
    implements MemberInjector<com.privovik.commander.android.entry.EntryActivity> {
  @Override
  public void inject(com.privovik.commander.android.entry.EntryActivity target, Scope scope) {
    target.appsRedirectionManager = scope.getInstance(com.privovik.commander.data.features.auth.AppsRedirectionManager.class);
  }
}
