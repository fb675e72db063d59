/*
 * Creates an AppointmentsRepository for Toothpick by fetching an AppointmentsApi and an
 * AppointmentsDao from the requesting scope and passing them to the constructor in that order.
 * getTargetScope keeps the caller's scope, and all five annotation flags are false, so the factory
 * declares no singleton, scope or release behaviour of its own.
 */
package com.privovik.commander.data.features.appointments;

import toothpick.Factory;
import toothpick.Scope;

public final class AppointmentsRepository__Factory
    implements Factory<com.privovik.commander.data.features.appointments.AppointmentsRepository> {

  @Override
  public com.privovik.commander.data.features.appointments.AppointmentsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.data.features.appointments.AppointmentsApi param1 = targetScope.getInstance(com.privovik.commander.data.features.appointments.AppointmentsApi.class);
    com.privovik.commander.data.features.appointments.storage.AppointmentsDao param2 = targetScope.getInstance(com.privovik.commander.data.features.appointments.storage.AppointmentsDao.class);
    // Each lookup is unqualified, so the scope's unnamed binding for each type is used.
    return new com.privovik.commander.data.features.appointments.AppointmentsRepository(param1, param2);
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
