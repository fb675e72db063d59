/*
 * Builds a DeviceTokenManager from the DeviceTokenApi and the MessagingServiceConfig found in the
 * scope it is asked from. getTargetScope returns that scope as it is, so both lookups happen
 * there.
 */
package com.privovik.notifications.data;

import toothpick.Factory;
import toothpick.Scope;

public final class DeviceTokenManager__Factory implements Factory<com.privovik.notifications.data.DeviceTokenManager> {
  @Override
  public com.privovik.notifications.data.DeviceTokenManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.privovik.notifications.data.api.DeviceTokenApi param1 = targetScope.getInstance(com.privovik.notifications.data.api.DeviceTokenApi.class);
    // SquireMessagingService__MemberInjector also looks up this class, for the service's config
    // field.
    com.privovik.notifications.MessagingServiceConfig param2 = targetScope.getInstance(com.privovik.notifications.MessagingServiceConfig.class);
    return new com.privovik.notifications.data.DeviceTokenManager(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Like the four checks after it, this returns false, so Toothpick reads the class as having no
   * scope, singleton or releasable annotation.
   */
  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
