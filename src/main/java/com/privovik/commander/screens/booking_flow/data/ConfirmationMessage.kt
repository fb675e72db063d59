/*
 * Two confirmation states; each name, lowercased, becomes the saveOutOfSchedule request value.
 */
package com.privovik.commander.screens.booking_flow.data

enum class ConfirmationMessage {
    Ask,
    Yes
}
