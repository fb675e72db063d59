/*
 * Builds a ServiceRepository for Toothpick from the SquireApi and UserRepository that the
 * requesting scope provides, wired the same way as the appointment repository. No scope or
 * singleton annotation is reported.
 */
package com.privovik.squirecommander.data.repository;

import com.privovik.squirecommander.network.api.SquireApi;

import toothpick.Factory;
import toothpick.Scope;

public final class ServiceRepository__Factory implements Factory<ServiceRepository> {
  @Override
  public ServiceRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SquireApi localSquireApi = targetScope.getInstance(SquireApi.class);
    UserRepository localUserRepository = targetScope.getInstance(UserRepository.class);
    // Both lookups happen before construction, so a failure resolving either one means no
    // ServiceRepository is created. The arguments follow the constructor's parameter order.
    return new ServiceRepository(localSquireApi, localUserRepository);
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
