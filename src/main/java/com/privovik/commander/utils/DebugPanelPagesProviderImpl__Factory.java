/*
 * Builds a DebugPanelPagesProviderImpl from an EnvironmentProvider and an AuthManager, both
 * resolved in the requesting scope and handed to the constructor in that order.
 */
package com.privovik.commander.utils;

import com.privovik.commander.data.features.auth.AuthManager;
import com.privovik.common.data.environment.EnvironmentProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class DebugPanelPagesProviderImpl__Factory implements Factory<DebugPanelPagesProviderImpl> {
  @Override
  public DebugPanelPagesProviderImpl createInstance(Scope scope) {
    // Because getTargetScope returns its argument, both lookups start at the caller's scope and
    // walk up to its parents.
    Scope targetScope = getTargetScope(scope);
    EnvironmentProvider environmentProvider = targetScope.getInstance(EnvironmentProvider.class);
    AuthManager authManager = targetScope.getInstance(AuthManager.class);
    return new DebugPanelPagesProviderImpl(environmentProvider, authManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No singleton, scope or releasable flag is set, so every lookup makes a new provider.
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
