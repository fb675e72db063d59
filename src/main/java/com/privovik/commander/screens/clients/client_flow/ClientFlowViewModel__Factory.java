/*
 * Supplies ClientFlowViewModel to Toothpick. createInstance resolves ClientFlow.Deps from the
 * scope given by getTargetScope, which is the calling scope itself, and builds the view model from
 * it. Because every annotation flag is false, nothing is cached or scoped, and each request
 * constructs its own view model.
 */
package com.privovik.commander.screens.clients.client_flow;

import toothpick.Factory;
import toothpick.Scope;

public final class ClientFlowViewModel__Factory implements Factory<com.privovik.commander.screens.clients.client_flow.ClientFlowViewModel> {
  @Override
  public com.privovik.commander.screens.clients.client_flow.ClientFlowViewModel createInstance(
      Scope scope) {
    // Whatever the scope binds for ClientFlow.Deps is passed to the constructor unchanged.
    com.privovik.commander.screens.clients.client_flow.ClientFlow.Deps deps = getTargetScope(scope).getInstance(com.privovik.commander.screens.clients.client_flow.ClientFlow.Deps.class);
    return new com.privovik.commander.screens.clients.client_flow.ClientFlowViewModel(deps);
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
