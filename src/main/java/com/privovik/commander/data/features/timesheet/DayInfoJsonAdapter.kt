/*
 * Reads and writes a DayInfo as a JSON object with date, minimumBookingInterval, calendar and
 * barbers. Each value is delegated to an adapter fetched from the Moshi instance: LocalDate, Int,
 * the Calendar adapter, and a List of BarberSchedule. fromJson gathers values into nullable
 * locals, fails on explicit nulls or missing keys, and constructs the DayInfo after endObject.
 * toJson emits all four keys in declared order.
 */
package com.privovik.commander.data.features.timesheet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDate

class DayInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DayInfo>() {
    /**
     * Indices 0 to 3 here are what selectName returns, so they must stay aligned with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "date",
        "minimumBookingInterval",
        "calendar",
        "barbers"
    )

    private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(
        LocalDate::class.java,
        emptySet(),
        "date"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "minimumBookingInterval"
    )

    private val calendarAdapter: JsonAdapter<Calendar> = moshi.adapter(
        Calendar::class.java,
        emptySet(),
        "calendar"
    )

    /**
     * Types.newParameterizedType supplies the full List of BarberSchedule type, which the plain
     * List class alone would not carry at runtime.
     */
    private val listOfBarberScheduleAdapter: JsonAdapter<List<BarberSchedule>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BarberSchedule::class.java),
        emptySet(),
        "barbers"
    )

    /**
     * The capacity of 29 equals the result's length: 21 prefix characters, 7 for DayInfo and 1
     * closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(29).append("GeneratedJsonAdapter(").append("DayInfo").append(')').toString()

    override fun fromJson(reader: JsonReader): DayInfo {
        var date: LocalDate? = null
        var minimumBookingInterval: Int? = null
        var calendar: Calendar? = null
        var barbers: List<BarberSchedule>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Repeated keys overwrite the earlier local, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    date = localDateAdapter.fromJson(reader)

                    // A key present with a null value fails here with unexpectedNull; a key that
                    // never appears is reported by missingProperty when the object is built.
                    if (date == null) {
                        throw Util.unexpectedNull("date", "date", reader)
                    }
                }

                1 -> {
                    minimumBookingInterval = intAdapter.fromJson(reader)

                    if (minimumBookingInterval == null) {
                        throw Util.unexpectedNull("minimumBookingInterval", "minimumBookingInterval", reader)
                    }
                }

                2 -> {
                    calendar = calendarAdapter.fromJson(reader)

                    if (calendar == null) {
                        throw Util.unexpectedNull("calendar", "calendar", reader)
                    }
                }

                3 -> {
                    barbers = listOfBarberScheduleAdapter.fromJson(reader)

                    if (barbers == null) {
                        throw Util.unexpectedNull("barbers", "barbers", reader)
                    }
                }

                -1 -> {
                    // A name outside options comes back as -1 without being consumed, so the name
                    // and then its whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Every property is required. Checks run in declaration order, so if several keys are
        // absent, the error names date before minimumBookingInterval, calendar and barbers.
        return DayInfo(
            date ?: throw Util.missingProperty("date", "date", reader),
            minimumBookingInterval
                ?: throw Util.missingProperty("minimumBookingInterval", "minimumBookingInterval", reader),
            calendar ?: throw Util.missingProperty("calendar", "calendar", reader),
            barbers ?: throw Util.missingProperty("barbers", "barbers", reader)
        )
    }

    /**
     * A null DayInfo throws; wrapping with nullSafe is the way to write nulls.
     */
    override fun toJson(writer: JsonWriter, value_: DayInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()

            name("date")
            localDateAdapter.toJson(writer, value_.date)

            name("minimumBookingInterval")
            intAdapter.toJson(writer, value_.minimumBookingInterval)

            name("calendar")
            calendarAdapter.toJson(writer, value_.calendar)

            name("barbers")
            listOfBarberScheduleAdapter.toJson(writer, value_.barbers)

            endObject()
        }
    }
}
