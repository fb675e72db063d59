/*
 * Channels over which a notification or reminder can be delivered.
 */
package com.privovik.commander.screens.notifications.entity

enum class DeliveryMethod {
    EMAIL,
    PHONE,
    PUSH
}
