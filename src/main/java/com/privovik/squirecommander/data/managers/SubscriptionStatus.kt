/*
 * Holds one subscription check result; blockAccess and showMessage decide whether
 * SubscriptionManager passes it on.
 */
package com.privovik.squirecommander.data.managers

data class SubscriptionStatus(
  val subscriptionId: String,
  val invoiceId: String?,
  val canManageSubscription: Boolean,
  val requiresCardUpdate: Boolean,
  val blockAccess: Boolean,
  val showMessage: Boolean,
  val overdueDays: Int?,
  val overdueLevel: String?,
  val message: Message?
) {
  data class Message(val title: String, val body: String)
}
