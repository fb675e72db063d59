/*
 * Sends an edit of an existing blocked time for the current barber to the schedule repository and
 * wraps the outcome in a result message.
 */
package com.privovik.commander.screens.booking_flow.block.main

import com.privovik.commander.screens.booking_flow.block.main.BlockTime.Deps
import com.privovik.commander.screens.booking_flow.block.main.BlockTime.Msg
import com.privovik.commander.screens.booking_flow.block.main.data.BlockTimeArgs
import com.privovik.commander.screens.booking_flow.data.ConfirmationMessage
import java.time.LocalTime

private suspend fun Deps.updateBlockedTime(
    startTime: LocalTime,
    endTime: LocalTime,
    description: String,
    updateAllRecurring: Boolean,
    confirmationMessage: ConfirmationMessage
): Msg.HandleUpdateBlockedTimeResult {
    // This only works when args is BlockTimeArgs.Edit, which supplies the blocked time's id. Any
    // other args make the cast throw ClassCastException before the repository is called.
    val result = scheduleRepository.updateBlockedTime(
        userBarber.id,
        (args as BlockTimeArgs.Edit).blockedTime.id,
        startTime,
        endTime,
        description,
        updateAllRecurring,
        confirmationMessage
    )

    return Msg.HandleUpdateBlockedTimeResult(
        result
    )
}
