/*
 * Builds a SalesRepository from two dependencies resolved in the same Toothpick scope: a
 * ShopMetricsApi and a Moshi instance. They are passed in that order, which is the order the
 * constructor expects.
 */
package com.privovik.commander.screens.home.profile.sales_flow.sales.data;

import com.privovik.commander.data.metrics.ShopMetricsApi;
import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

public final class SalesRepository__Factory implements Factory<SalesRepository> {
  @Override
  public SalesRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ShopMetricsApi shopMetricsApi = targetScope.getInstance(ShopMetricsApi.class);
    // Moshi must be bound in this scope or an ancestor scope, the same as ShopMetricsApi.
    Moshi moshi = targetScope.getInstance(Moshi.class);
    // Each call makes a new repository, because every singleton flag returns false.
    return new SalesRepository(shopMetricsApi, moshi);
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
    // No scope annotation is reported, so the repository is created in the requesting scope.
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
