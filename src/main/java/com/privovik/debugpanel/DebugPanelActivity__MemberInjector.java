/*
 * Sets the activity's pagesProvider field to the DebugPanelPagesProvider that the scope given to
 * inject resolves by class.
 */
package com.privovik.debugpanel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DebugPanelActivity__MemberInjector
    implements MemberInjector<com.privovik.debugpanel.DebugPanelActivity> {
  @Override
  public void inject(com.privovik.debugpanel.DebugPanelActivity target, Scope scope) {
    target.pagesProvider = scope.getInstance(com.privovik.debugpanel.DebugPanelPagesProvider.class);
  }
}
