/*
 * Builds a ClientRepository for Toothpick, handing it the SquireApi found in the requesting scope.
 * The five flag methods all return false, so no scope, singleton or releasable handling applies.
 */
package com.privovik.squirecommander.data.repository;

import com.privovik.squirecommander.network.api.SquireApi;

import toothpick.Factory;
import toothpick.Scope;

public final class ClientRepository__Factory implements Factory<ClientRepository> {
  @Override
  public ClientRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SquireApi localSquireApi = targetScope.getInstance(SquireApi.class);
    return new ClientRepository(localSquireApi);
  }

  /**
   * Returns the scope it is given, so the SquireApi lookup above resolves from the caller's scope
   * rather than a fixed one.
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
