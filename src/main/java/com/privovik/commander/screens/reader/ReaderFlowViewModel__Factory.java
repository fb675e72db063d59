/*
 * Builds ReaderFlowViewModel from ReaderFlow.Deps resolved in the requesting scope, making a new
 * view model per request.
 */
package com.privovik.commander.screens.reader;

import toothpick.Factory;
import toothpick.Scope;

public final class ReaderFlowViewModel__Factory implements Factory<com.privovik.commander.screens.reader.ReaderFlowViewModel> {
  @Override
  public com.privovik.commander.screens.reader.ReaderFlowViewModel createInstance(Scope scope) {
    // Deps comes from the target scope, which is the scope passed in, so it must be bound there or
    // in a parent.
    com.privovik.commander.screens.reader.ReaderFlow.Deps deps = getTargetScope(scope).getInstance(com.privovik.commander.screens.reader.ReaderFlow.Deps.class);
    return new com.privovik.commander.screens.reader.ReaderFlowViewModel(deps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each flag is false, so Toothpick keeps no instance.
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
