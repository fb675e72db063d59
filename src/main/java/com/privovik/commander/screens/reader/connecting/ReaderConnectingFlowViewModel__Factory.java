/*
 * Builds a ReaderConnectingFlowViewModel for Toothpick: createInstance asks the target scope,
 * which is the requesting scope itself, for a ReaderConnectingFlow.Deps and passes it to the
 * constructor.
 */
package com.privovik.commander.screens.reader.connecting;

import toothpick.Factory;
import toothpick.Scope;

public final class ReaderConnectingFlowViewModel__Factory implements Factory<com.privovik.commander.screens.reader.connecting.ReaderConnectingFlowViewModel> {
  @Override
  public com.privovik.commander.screens.reader.connecting.ReaderConnectingFlowViewModel createInstance(Scope scope) {
    // The Deps lookup runs on each call, and if the scope can't supply a Deps, the call fails
    // before any view model exists.
    com.privovik.commander.screens.reader.connecting.ReaderConnectingFlow.Deps deps = getTargetScope(scope).getInstance(com.privovik.commander.screens.reader.connecting.ReaderConnectingFlow.Deps.class);
    return new com.privovik.commander.screens.reader.connecting.ReaderConnectingFlowViewModel(deps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With all five flags false, Toothpick keeps no cached instance, so every request runs
   * createInstance again.
   */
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
