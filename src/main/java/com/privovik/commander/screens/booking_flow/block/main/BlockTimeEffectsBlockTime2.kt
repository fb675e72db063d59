/*
 * Asks the schedule repository to block a time range for the current barber and wraps whatever the
 * repository returns in a result message for the block-time screen.
 */
package com.privovik.commander.screens.booking_flow.block.main

import com.privovik.commander.screens.booking_flow.block.main.BlockTime.Deps
import com.privovik.commander.screens.booking_flow.block.main.BlockTime.Msg
import com.privovik.commander.screens.booking_flow.data.ConfirmationMessage
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.blockTimeEffect2(
    deps: Deps,
    date: LocalDate,
    startTime: LocalTime,
    endTime: LocalTime,
    wholeDay: Boolean,
    countDaysForRecurring: Int?,
    description: String,
    confirmationMessage: ConfirmationMessage
): Msg.HandleBlockTimeResult {

    // The barber id comes from the screen dependencies, not the caller. Every other argument is
    // passed on unchanged, including a null countDaysForRecurring.
    val result = deps.scheduleRepository.blockTime(
        deps.userBarber.id,
        date,
        startTime,
        endTime,
        wholeDay,
        countDaysForRecurring,
        description,
        confirmationMessage
    )

    return Msg.HandleBlockTimeResult(
        result
    )
}
