/*
 * Builds a TimeKeeperRepository by taking its one dependency, a TimeKeeperApi, from the scope the
 * request comes from and passing it to the constructor. The scope is used unchanged and every
 * annotation check answers false, so each createInstance call constructs a new repository that is
 * not pinned to any scope.
 */
package com.privovik.commander.screens.home.calendar.buttons.data;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class TimeKeeperRepository__Factory implements Factory<com.privovik.commander.screens.home.calendar.buttons.data.TimeKeeperRepository> {
  @Override
  public com.privovik.commander.screens.home.calendar.buttons.data.TimeKeeperRepository createInstance(Scope scope) {
    // The lookup goes through getTargetScope so that resolution and placement use the same scope;
    // here that is the incoming scope itself.
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.screens.home.calendar.buttons.data.api.TimeKeeperApi param1 = (com.privovik.commander.screens.home.calendar.buttons.data.api.TimeKeeperApi)targetScope.getInstance(com.privovik.commander.screens.home.calendar.buttons.data.api.TimeKeeperApi.class);
    return new com.privovik.commander.screens.home.calendar.buttons.data.TimeKeeperRepository(param1);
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
