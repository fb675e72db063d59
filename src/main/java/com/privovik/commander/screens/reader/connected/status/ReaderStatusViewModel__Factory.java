/*
 * Creates ReaderStatusViewModel by passing it the ReaderStatus.Deps resolved in the scope that
 * asks. Nothing is cached, so each request makes a new view model.
 */
package com.privovik.commander.screens.reader.connected.status;

import toothpick.Factory;
import toothpick.Scope;

public final class ReaderStatusViewModel__Factory implements Factory<com.privovik.commander.screens.reader.connected.status.ReaderStatusViewModel> {
  @Override
  public com.privovik.commander.screens.reader.connected.status.ReaderStatusViewModel createInstance(Scope scope) {
    // This is the only dependency. If Deps cannot be found in the scope or its parents, the call
    // fails and no view model is returned.
    com.privovik.commander.screens.reader.connected.status.ReaderStatus.Deps deps = getTargetScope(scope).getInstance(com.privovik.commander.screens.reader.connected.status.ReaderStatus.Deps.class);
    return new com.privovik.commander.screens.reader.connected.status.ReaderStatusViewModel(deps);
  }

  /**
   * The incoming scope is the target, so Deps is resolved where the view model was requested.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
