/*
 * Creates BlockTimeViewModel instances for Toothpick by resolving a SavedStateHandle and
 * BlockTime.Deps from the requesting scope. The remaining methods report that the class carries no
 * scope, singleton or releasable annotation.
 */
package com.privovik.commander.screens.booking_flow.block.main;

import toothpick.Factory;
import toothpick.Scope;

/**
* Factory for creating instances of {@link com.privovik.commander.screens.booking_flow.block.main.BlockTimeViewModel} .
*/
public final class BlockTimeViewModel__Factory implements Factory<com.privovik.commander.screens.booking_flow.block.main.BlockTimeViewModel> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.booking_flow.block.main.BlockTimeViewModel createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // param1 and param2 match the constructor's parameter order: saved state first, Deps second.
    androidx.lifecycle.SavedStateHandle param1 = (androidx.lifecycle.SavedStateHandle) targetScope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    com.privovik.commander.screens.booking_flow.block.main.BlockTime.Deps param2 = (com.privovik.commander.screens.booking_flow.block.main.BlockTime.Deps) targetScope.getInstance(com.privovik.commander.screens.booking_flow.block.main.BlockTime.Deps.class);
    return new com.privovik.commander.screens.booking_flow.block.main.BlockTimeViewModel(param1, param2);
  }

  /**
   * False here matches getTargetScope, which leaves the target scope as whatever scope the caller
   * passes in.
   */
  @Override
  public boolean hasScopeAnnotation() {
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

  /**
   * Not a singleton, so each request yields a fresh view model.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
