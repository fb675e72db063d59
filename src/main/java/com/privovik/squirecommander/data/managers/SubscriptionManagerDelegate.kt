/*
 * Receives each subscription status that SubscriptionManager chooses to display.
 */
package com.privovik.squirecommander.data.managers

interface SubscriptionManagerDelegate {
  fun display(status: SubscriptionStatus)
}
