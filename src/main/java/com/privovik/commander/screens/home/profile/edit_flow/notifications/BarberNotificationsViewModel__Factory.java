/*
 * Builds a BarberNotificationsViewModel for Toothpick. createInstance looks up the screen's Deps
 * object in the scope it is handed and passes it to the constructor. getTargetScope keeps that
 * scope unchanged, and every annotation check returns false, so the view model is treated as
 * unscoped.
 */
package com.privovik.commander.screens.home.profile.edit_flow.notifications;

import toothpick.Factory;
import toothpick.Scope;

public final class BarberNotificationsViewModel__Factory implements Factory<com.privovik.commander.screens.home.profile.edit_flow.notifications.BarberNotificationsViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public com.privovik.commander.screens.home.profile.edit_flow.notifications.BarberNotificationsViewModel createInstance(Scope scope) {
    // The target scope is the caller's own scope, so a Deps binding must be reachable from it,
    // either directly or through its parent scopes.
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.screens.home.profile.edit_flow.notifications.BarberNotifications.Deps iDeps = targetScope.getInstance(com.privovik.commander.screens.home.profile.edit_flow.notifications.BarberNotifications.Deps.class);
    return new com.privovik.commander.screens.home.profile.edit_flow.notifications.BarberNotificationsViewModel(iDeps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No releasable, scope or singleton marking is reported, so Toothpick does not cache the result
   * and builds a fresh view model on each request.
   */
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
