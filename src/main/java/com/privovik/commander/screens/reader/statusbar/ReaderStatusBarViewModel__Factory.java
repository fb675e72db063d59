/*
 * Creates ReaderStatusBarViewModel instances for the Toothpick injector: createInstance pulls
 * ReaderStatusBar.Deps from the scope it receives and hands it to the constructor, while every
 * annotation query reports false.
 */
package com.privovik.commander.screens.reader.statusbar;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class ReaderStatusBarViewModel__Factory implements Factory<ReaderStatusBarViewModel> {

  public ReaderStatusBarViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ReaderStatusBar.Deps deps = targetScope.getInstance(ReaderStatusBar.Deps.class);
    return new ReaderStatusBarViewModel(deps);
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }

  // Returning the incoming scope unchanged means createInstance resolves its dependency from the
  // caller's scope, so that scope must be able to supply ReaderStatusBar.Deps.
  public Scope getTargetScope(Scope currentScope) {
    return currentScope;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
