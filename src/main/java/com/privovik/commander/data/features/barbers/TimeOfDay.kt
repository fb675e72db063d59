/*
 * Three periods of the day; each Time carries exactly one of them.
 */
package com.privovik.commander.data.features.barbers

enum class TimeOfDay {
    MORNING, AFTERNOON, EVENING
}
