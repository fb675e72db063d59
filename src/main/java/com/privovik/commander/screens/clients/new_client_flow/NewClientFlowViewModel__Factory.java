/*
 * Builds NewClientFlowViewModel for the Toothpick injector by looking up NewClientFlow.Deps in the
 * given scope and passing it to the constructor. Every annotation flag returns false, so the
 * factory declares no scope, singleton or releasable binding.
 */
package com.privovik.commander.screens.clients.new_client_flow;

import toothpick.Factory;
import toothpick.Scope;

public final class NewClientFlowViewModel__Factory implements Factory<NewClientFlowViewModel> {
  @Override
  public NewClientFlowViewModel createInstance(Scope scope) {
    // The cast is needed because getInstance is called with a Class object here and its result is
    // typed by that call, not by this variable.
    com.privovik.commander.screens.clients.new_client_flow.NewClientFlow.Deps deps = (com.privovik.commander.screens.clients.new_client_flow.NewClientFlow.Deps) getTargetScope(scope).getInstance(com.privovik.commander.screens.clients.new_client_flow.NewClientFlow.Deps.class);
    return new NewClientFlowViewModel(deps);
  }

  /**
   * Returns the requesting scope unchanged, so Deps must be resolvable from that scope or its
   * parents.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
        return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
