/*
 * Builds a NewClientViewModel for Toothpick by resolving NewClient.Deps in the supplied scope and
 * handing it to the constructor.
 */
package com.privovik.commander.screens.clients.new_client;

import toothpick.Factory;
import toothpick.Scope;

public final class NewClientViewModel__Factory implements Factory<NewClientViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public NewClientViewModel createInstance(Scope scope) {
    // The scope returned here is the argument itself, so the Deps lookup happens where injection
    // was requested.
    Scope targetScope = getTargetScope(scope);
    NewClient.Deps deps = targetScope.getInstance(NewClient.Deps.class);
    NewClientViewModel viewModel = new NewClientViewModel(deps);
    return viewModel;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * All five flags return false, so Toothpick neither caches nor scopes the resulting view model.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
