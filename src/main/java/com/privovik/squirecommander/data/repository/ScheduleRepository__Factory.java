/*
 * Creates ScheduleRepository objects for Toothpick, with their only dependency, a SquireApi,
 * resolved from whatever scope requests them.
 */
package com.privovik.squirecommander.data.repository;

import com.privovik.squirecommander.network.api.SquireApi;

import toothpick.Factory;
import toothpick.Scope;

public final class ScheduleRepository__Factory implements Factory<ScheduleRepository> {
  @Override
  public ScheduleRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If this lookup throws, the repository is never constructed and the failure reaches the
    // caller of createInstance.
    SquireApi localSquireApi = targetScope.getInstance(SquireApi.class);
    return new ScheduleRepository(localSquireApi);
  }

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
    // Returning false keeps ScheduleRepository out of Toothpick's release handling for scoped
    // singletons.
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
