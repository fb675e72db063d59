/*
 * Produces a ServiceDetailsViewModel for Toothpick. createInstance fetches the screen's Deps
 * object from the scope it receives and gives it to the constructor. Because getTargetScope
 * returns that same scope and every annotation check is false, a new view model is built for each
 * injection request.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.details;

import toothpick.Factory;
import toothpick.Scope;

public final class ServiceDetailsViewModel__Factory implements Factory<com.privovik.commander.screens.home.profile.edit_flow.services.details.ServiceDetailsViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.home.profile.edit_flow.services.details.ServiceDetailsViewModel createInstance(Scope scope) {
    // Deps is resolved in the scope supplied by the caller; if it is bound only in a child scope,
    // it cannot be found from here.
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.screens.home.profile.edit_flow.services.details.ServiceDetails.Deps iDeps = targetScope.getInstance(com.privovik.commander.screens.home.profile.edit_flow.services.details.ServiceDetails.Deps.class);
    return new com.privovik.commander.screens.home.profile.edit_flow.services.details.ServiceDetailsViewModel(iDeps);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * A false value tells Toothpick not to reuse one instance across lookups.
   */
  @Override
  public boolean hasSingletonAnnotation() {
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
}
