/*
 * Creates ReaderConnectedFlowViewModel out of ReaderConnectedFlow.Deps looked up in the scope that
 * asks. Since no flag is set, each request produces a separate view model.
 */
package com.privovik.commander.screens.reader.connected;

import toothpick.Factory;
import toothpick.Scope;

public final class ReaderConnectedFlowViewModel__Factory implements Factory<com.privovik.commander.screens.reader.connected.ReaderConnectedFlowViewModel> {
  @Override
  public com.privovik.commander.screens.reader.connected.ReaderConnectedFlowViewModel createInstance(Scope scope) {
    // The lookup goes through getTargetScope, which here is the incoming scope. A missing Deps
    // binding there and in its parents makes this call fail.
    com.privovik.commander.screens.reader.connected.ReaderConnectedFlow.Deps deps = getTargetScope(scope).getInstance(com.privovik.commander.screens.reader.connected.ReaderConnectedFlow.Deps.class);
    return new com.privovik.commander.screens.reader.connected.ReaderConnectedFlowViewModel(deps);
  }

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

  /**
   * No scope annotation, so creation is not moved to another scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
