/*
 * Supplies DayRepository instances to Toothpick, each constructed around the SquireApi that the
 * requesting scope resolves.
 */
package com.privovik.squirecommander.data.repository;

import com.privovik.squirecommander.network.api.SquireApi;

import toothpick.Factory;
import toothpick.Scope;

public final class DayRepository__Factory implements Factory<DayRepository> {
  @Override
  public DayRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SquireApi localSquireApi = targetScope.getInstance(SquireApi.class);
    return new DayRepository(localSquireApi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False here and in the four flags below means Toothpick treats DayRepository as unscoped and
   * not a singleton, so it may build a fresh one per injection.
   */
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
