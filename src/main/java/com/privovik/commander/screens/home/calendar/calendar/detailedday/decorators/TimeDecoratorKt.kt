@file:JvmName("TimeDecoratorKt")

package com.privovik.commander.screens.home.calendar.calendar.detailedday.decorators

import com.privovik.commander.screens.home.calendar.calendar.detailedday.decorators.TimeDecorator.TimeLabel
import com.privovik.commander.screens.home.calendar.calendar.threedays.layout.minuteOfDay
import com.privovik.common.time.ShopDateTime
import java.time.Duration
import java.time.LocalTime
import java.time.temporal.Temporal
import kotlin.math.abs

/**
 * In minutes, inclusive, on either side of now.
 */
const val MIN_DURATION_TO_SKIP_TIME = 7

fun getTimesToDraw(params: List<ViewParams>): List<TimeLabel> {
    val timesToDraw = mutableListOf<TimeLabel>()
    // Read once, so every label is compared against the same instant.
    val currentTime = ShopDateTime.now()

    params.forEach { viewParams ->
        populateTimesToDraw(timesToDraw, viewParams, currentTime)
    }

    return timesToDraw
}

private fun populateTimesToDraw(
    // Note: Mutating contract - the labels to draw are added to the given list.
    timesToDraw: MutableList<TimeLabel>,
    params: ViewParams,
    currentTime: ShopDateTime,
) {
    val period = params.period
    // a zero-length period counts as one minute to avoid dividing by zero
    val rangeInMinutes = Duration.between(period.from, period.to).toMinutes()
        .let { if (it == 0L) 1L else it }
    val height = params.height.toFloat() / rangeInMinutes
    // minutesStep must be positive, because the modulo below throws ArithmeticException on zero.
    var timeCursor = period.from

    // we go while time cursor is less than period's end time.
    while (period.to.isAfter(timeCursor)) {
        // find a remainder of cursor minutes from single arrangement span
        val reminder = timeCursor.minuteOfDay() % params.minutesStep

        // If there is no reminder, we want to add it to list of times to draw.
        if (reminder == 0) {
            // With 2 px per minute, a 9:00–10:00 period puts 9:30 at y + 60, minus translationY.
            timesToDraw.add(
                TimeLabel(
                    time = timeCursor.toLocalTime(),
                    yPosition = params.y +
                        (Duration.between(period.from, timeCursor).toMinutes() * height) -
                        params.translationY,
                    shouldSkipTimeLabel = timeDiffIsSmall(currentTime, timeCursor),
                )
            )
            // Ends the loop instead of stepping to or past LocalTime.MAX's minute of day.
            if (timeCursor.minuteOfDay() + params.minutesStep < LocalTime.MAX.minuteOfDay()) {
                timeCursor = timeCursor.plusMinutes(params.minutesStep.toLong())
            } else {
                break
            }
        } else {
            // Snaps to the next step boundary: with step 30, a cursor at 9:10 has remainder 10 and
            // moves 20 minutes to 9:30.
            if (timeCursor.minuteOfDay() + params.minutesStep - reminder < LocalTime.MAX.minuteOfDay()) {
                timeCursor = timeCursor.plusMinutes(params.minutesStep.toLong() - reminder)
            } else {
                break
            }
        }
    }
}

private fun timeDiffIsSmall(currentTime: Temporal, timeCursor: Temporal): Boolean {
    return abs(Duration.between(currentTime, timeCursor).toMinutes()) <= MIN_DURATION_TO_SKIP_TIME
}
