/*
 * Formats dates, times and durations as display strings and converts between Date, LocalDate and
 * LocalDateTime across zones. The Date formatters build a fresh US-English SimpleDateFormat on
 * each call and set the requested zone, using UTC when the zone is null. The time formatters among
 * them also lowercase the am/pm marker. The java.time helpers format or shift values, and the ones
 * returning Text wrap their results as plain or resource text. On ties, min and max return their
 * second argument.
 */
package com.privovik.common.utils

import android.icu.text.MessageFormat
import com.privovik.common.R
import com.privovik.resources.Text
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    const val UTC = "UTC"

    fun getFormattedDateTime(time: Date, timeZone: String?): String {
        // An unrecognised zone ID falls back to GMT, as TimeZone.getTimeZone does, rather than
        // failing.
        val timeZone = TimeZone.getTimeZone(timeZone ?: UTC)
        val locale = Locale("en", "US")
        val dateFormat = SimpleDateFormat("EEE, MMM d, h:mma", locale)
        dateFormat.timeZone = timeZone
        val date = dateFormat.format(time.time)
        // SimpleDateFormat prints the marker in upper case, so 14:05 first becomes 2:05PM and then
        // 2:05pm.
        return date.replace("AM", "am").replace("PM", "pm")
    }

    fun getFormattedDateTimeShort(time: Date, timeZone: String?): String {
        val timeZone = TimeZone.getTimeZone(timeZone ?: UTC)
        val locale = Locale("en", "US")
        val dateFormat = SimpleDateFormat("MMM d, h:mma", locale)
        dateFormat.timeZone = timeZone
        val date = dateFormat.format(time.time)
        // Stripping ":00" drops whole-hour minutes, so 3:00PM becomes 3pm while 3:05PM stays
        // 3:05pm.
        return date.replace("AM", "am").replace("PM", "pm").replace(":00", "")
    }

    fun getFormattedTime(time: Date, timeZone: String?): String {
        val timeZone = TimeZone.getTimeZone(timeZone ?: UTC)
        val locale = Locale("en", "US")
        val dateFormat = SimpleDateFormat("h:mma", locale)
        dateFormat.timeZone = timeZone
        val date = dateFormat.format(time.time)
        return date.replace("AM", "am").replace("PM", "pm")
    }

    fun getFormattedDayAndMonth(date: Date, timeZone: String?): String {
        val timeZone = TimeZone.getTimeZone(timeZone ?: UTC)
        val locale = Locale("en", "US")

        val dateFormat = SimpleDateFormat("MMM dd", locale)
        dateFormat.timeZone = timeZone
        return dateFormat.format(date.time)
    }

    fun LocalDateTime.getFormattedDayAndMonth(): String {
        // Unlike the Date overload, this formatter uses the default locale and no zone, so it
        // prints the wall-clock fields as they stand.
        val dateFormat = DateTimeFormatter.ofPattern("MMM dd")
        return dateFormat.format(this)
    }

    fun getFormattedWeekdayAndMonth(date: Date, timeZone: String? = UTC): String {
        val timeZone = TimeZone.getTimeZone(timeZone ?: UTC)
        val locale = Locale("en", "US")

        val dateFormat = SimpleDateFormat("EEE, MMM. dd", locale)
        dateFormat.timeZone = timeZone
        return dateFormat.format(date.time)
    }

    fun getFormattedWeekdayAndMonth(date: LocalDate, timeZone: String? = UTC): String {
        val dateFormat = DateTimeFormatter.ofPattern("EEE, MMM. dd")
        // The zone only tags midnight of the given date; the printed fields come from the date
        // itself, so the zone does not change the text.
        return dateFormat.format(ZonedDateTime.of(date.atTime(0, 0), ZoneId.of(timeZone)))
    }

    fun Date.toLocalDate(): LocalDate {
        // The instant is read in the device's default zone, so the same Date can give different
        // days on different devices.
        return Instant.ofEpochMilli(time)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
    }

    fun Date.toLocalDateTime(zoneId: ZoneId): LocalDateTime {
        // Passing through the system zone does not move the instant; the result is the wall time
        // in zoneId.
        return Instant.ofEpochMilli(time)
            .atZone(ZoneId.systemDefault())
            .withZoneSameInstant(zoneId)
            .toLocalDateTime()
    }

    fun LocalDate.toEpochMilli(): Long {
        // Midnight is treated as UTC whatever the device zone is, so the result is always a
        // multiple of 86,400,000 ms.
        return atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
    }

    fun LocalDate.atEndOfDay(): LocalDateTime {
        // LocalTime.MAX is 23:59:59.999999999, the last representable moment of the day.
        return atTime(LocalTime.MAX)
    }

    fun LocalDateTime.sameUtcInstantAtZone(zoneId: ZoneId): LocalDateTime {
        // This value is treated as UTC wall time. For example, 12:00 shifted to a zone at UTC+2
        // gives 14:00.
        return atZone(ZoneId.of("UTC"))
            .withZoneSameInstant(zoneId)
            .toLocalDateTime()
    }

    fun Duration.toText(): Text {
        // For 125 minutes, hours is 2 and minutes is 5, giving the hours-and-minutes string. 120
        // minutes takes the hours-only branch, and anything under an hour, including zero, takes
        // the minutes branch.
        val minutes = toMinutes() % 60
        val hours = toHours()

        val (stringRes, formatArgs) = when {
            hours == 0L -> R.string.time_in_mins to listOf(minutes)
            minutes == 0L -> R.string.time_in_hours to listOf(hours)
            else -> R.string.time_in_hours_and_mins to listOf(hours, minutes)
        }

        return Text.ResText(stringRes, formatArgs)
    }

    fun LocalTime.toText(): Text {
        // The short localized style follows the default locale, so the same time can print as 2:05
        // PM or as 14:05.
        return Text.PlainText(
            DateTimeFormatter
                .ofLocalizedTime(FormatStyle.SHORT)
                .format(this)
        )
    }

    fun dayToOrdinal(dayOfMonth: Int): String {
        // ICU's ordinal rule uses the default locale; in English, 1 formats as 1st and 22 as 22nd.
        val mf = MessageFormat("{0,ordinal}", Locale.getDefault())
        return mf.format(arrayOf(dayOfMonth))
    }

    /**
     * When both values are equal, the second argument is returned.
     */
    fun max(first: LocalDateTime, second: LocalDateTime) = if (first.isAfter(second)) first else second
    fun min(first: LocalDateTime, second: LocalDateTime) = if (first.isBefore(second)) first else second

    fun max(first: LocalTime, second: LocalTime) = if (first.isAfter(second)) first else second
    fun min(first: LocalTime, second: LocalTime) = if (first.isBefore(second)) first else second
}
