/*
 * Toothpick factory that constructs ServiceRepository in the scope it is asked from. Every
 * annotation query answers false, so the class is reported as neither scoped, singleton nor
 * releasable.
 */
package com.privovik.common.data.service;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds ServiceRepository from the ServicesApi and ServicesDao of the caller's scope. No fields
 * are injected afterwards.
 */
public final class ServiceRepository__Factory
    implements Factory<com.privovik.common.data.service.ServiceRepository> {

  @Override
  public com.privovik.common.data.service.ServiceRepository createInstance(Scope scope) {
    // The target scope is the caller's own, so both dependencies are resolved from it or its
    // parents.
    Scope targetScope = getTargetScope(scope);
    com.privovik.common.data.service.ServicesApi param1 = targetScope.getInstance(com.privovik.common.data.service.ServicesApi.class);
    com.privovik.common.data.service.storage.ServicesDao param2 = targetScope.getInstance(com.privovik.common.data.service.storage.ServicesDao.class);
    // The two lookups run in constructor argument order, the API first and the DAO second.
    return new com.privovik.common.data.service.ServiceRepository(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
