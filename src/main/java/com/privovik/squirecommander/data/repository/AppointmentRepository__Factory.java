/*
 * Builds an AppointmentRepository for Toothpick from a SquireApi and a UserRepository looked up in
 * the requesting scope. Every annotation flag is false, so the instance is neither pinned to a
 * scope nor kept as a singleton.
 */
package com.privovik.squirecommander.data.repository;

import com.privovik.squirecommander.network.api.SquireApi;

import toothpick.Factory;
import toothpick.Scope;

public final class AppointmentRepository__Factory implements Factory<AppointmentRepository> {
  @Override
  public AppointmentRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SquireApi localSquireApi = targetScope.getInstance(SquireApi.class);
    // If UserRepository has no explicit binding, this lookup may go through
    // UserRepository__Factory, which also needs a SessionManager from the same scope.
    UserRepository localUserRepository = targetScope.getInstance(UserRepository.class);
    return new AppointmentRepository(localSquireApi, localUserRepository);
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
