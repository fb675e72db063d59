/*
 * Builds a TransactionsRepository for Toothpick by resolving a TransactionsApi from the given
 * scope and passing it to the constructor.
 */
package com.privovik.commander.data.features.transactions;


import toothpick.Factory;
import toothpick.Scope;

public final class TransactionsRepository__Factory implements Factory<TransactionsRepository> {
  @Override
  public TransactionsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    TransactionsApi api = targetScope.getInstance(TransactionsApi.class);
    return new TransactionsRepository(api);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation flag reports false, so each request creates a new repository and none is
   * cached in a scope.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
}
