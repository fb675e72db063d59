/*
 * Converts between Date values and strings in an ISO-style UTC server format, a month/day/year
 * date format and a 12-hour time format, and builds start-of-day values. One UTC formatter
 * instance is shared by every server-format method. The date and time formats create a new
 * SimpleDateFormat in the default locale and zone on each call.
 */
package com.privovik.squirecommander.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

object DateUtils {
    // iso
    const val serverDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * The zone is fixed to UTC so the literal 'Z' matches the instant written, and parse throws
     * ParseException on strings of any other shape.
     */
    private val serverFormatter =
        SimpleDateFormat(serverDateFormat, Locale.getDefault()).apply { // ISO UTC format
            timeZone = TimeZone.getTimeZone("UTC")
        }

    // our date
    private const val newDateFormat = "MM/d/yyyy"

    // our time
    const val newTimeFormat = "h:mm a"

    // generates a date with date part of date, and time part of time
    fun concatDateAndTime(date: Date, time: Date): Date {
        // Both calendars use the default zone, so a time of 09:30:15.250 local gives 09:30:15.250
        // on the local day of date.
        val result = Calendar.getInstance()
        val timeCalendar = Calendar.getInstance()
        timeCalendar.time = time
        result.time = date
        result.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY))
        result.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE))
        result.set(Calendar.SECOND, timeCalendar.get(Calendar.SECOND))
        result.set(Calendar.MILLISECOND, timeCalendar.get(Calendar.MILLISECOND))
        return result.time
    }

    // returns string in serverDateFormat
    fun concatDateAndTimeToStr(date: Date, time: Date) =
        concatDateAndTime(date, time).let {
            serverFormatter.format(it)
        }

    // get the current time in UTC
    fun currentTimeIso(): String = serverFormatter.format(Date())

    // current day, just date part of it
    fun currentDayIso(): String =
        Calendar.getInstance().apply {  // this generates local time, not utc
            // The zone is switched to UTC before the hour to millisecond fields are cleared, so
            // the formatted string ends in 00:00:00.000Z.
            timeZone = TimeZone.getTimeZone("UTC")
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time.let {
            serverFormatter.format(it)

        }

    fun currentDayInTimezone(timezone: TimeZone): Date =
        Calendar.getInstance().apply {
            // The zone's current offset is added, the value is truncated to midnight in the
            // default zone, and the absolute offset is added back. With +2 hours this ends at
            // 02:00 local time; with -5 hours it first steps back five hours and ends at 05:00.
            val offset = timezone.getOffset(timeInMillis)
            add(Calendar.MILLISECOND, offset)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.MILLISECOND, abs(offset))
        }.time


    fun currentDayInTimezoneStr(timezone: TimeZone): String = serverFormatter.format(
        currentDayInTimezone(timezone)
    )

    fun dateToString(date: Date) = serverFormatter.format(date)

    fun stringToDate(date: String) = serverFormatter.parse(date)!!

    fun getDate(date: String): String = getDate(serverFormatter.parse(date)!!)

    fun getDateFromOurFormat(date: String) =
        SimpleDateFormat(newDateFormat, Locale.getDefault()).parse(date)!!

    fun getDate(date: Date): String =
        SimpleDateFormat(newDateFormat, Locale.getDefault()).format(date)

    @Throws(ParseException::class)
    fun getTime(date: String): String = getTime(serverFormatter.parse(date)!!)
    fun getTime(date: Date): String = SimpleDateFormat(newTimeFormat, Locale.getDefault()).format(date)

    fun getTime(hour: Int, minute: Int): String {
        // Pads single-digit minutes, so 14 and 5 become "14:05", which reformats to "2:05 PM" in
        // an English locale.
        val minuteText: String = if (minute in 0..9) "0$minute" else minute.toString()
        val oldFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val newFormat = SimpleDateFormat(newTimeFormat, Locale.getDefault())
        val formattedTime: String
        formattedTime = newFormat.format(oldFormat.parse("$hour:$minuteText"))
        return formattedTime
    }

    /**
     * The passed formatter keeps the new zone after return, so later uses of that instance also
     * format in timeZone.
     */
    fun getDateInTimezone(date: Date, timeZone: TimeZone, sdf: SimpleDateFormat): String {
        sdf.timeZone = timeZone
        return sdf.format(date)
    }
}
