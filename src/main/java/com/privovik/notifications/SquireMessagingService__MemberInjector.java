/*
 * Fills the service's four fields from the scope given to inject: its config, its device-token
 * manager, its Intercom push manager and a NotificationManagerCompat. Each is looked up by class
 * with no name, in the order written.
 */
package com.privovik.notifications;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SquireMessagingService__MemberInjector
    implements MemberInjector<com.privovik.notifications.SquireMessagingService> {
  @Override
  public void inject(com.privovik.notifications.SquireMessagingService target, Scope scope) {
    target.config = scope.getInstance(com.privovik.notifications.MessagingServiceConfig.class);
    target.deviceTokenManager = scope.getInstance(com.privovik.notifications.data.DeviceTokenManager.class);
    target.intercomPushManager = scope.getInstance(com.privovik.notifications.data.IntercomPushManager.class);
    target.notificationManager = scope.getInstance(androidx.core.app.NotificationManagerCompat.class);
  }
}
