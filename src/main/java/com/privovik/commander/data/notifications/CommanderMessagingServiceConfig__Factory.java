/*
 * Creates CommanderMessagingServiceConfig instances for Toothpick. A Context and an
 * AppsRedirectionManager are taken from the requesting scope and passed to the constructor.
 */
package com.privovik.commander.data.notifications;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class CommanderMessagingServiceConfig__Factory implements Factory<com.privovik.commander.data.notifications.CommanderMessagingServiceConfig> {
  @Override
  public CommanderMessagingServiceConfig createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // The Context is looked up by the class key android.content.Context, so the scope needs
    // something resolvable under that exact key.
    Context param1 = parentScope.getInstance(android.content.Context.class);
    com.privovik.commander.data.features.auth.AppsRedirectionManager param2 = parentScope.getInstance(com.privovik.commander.data.features.auth.AppsRedirectionManager.class);
    return new CommanderMessagingServiceConfig(param1, param2);
  }

  /**
   * Returning the argument means this factory never redirects lookups to a different scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so the created config is neither singleton, releasable nor scoped.
   */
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
