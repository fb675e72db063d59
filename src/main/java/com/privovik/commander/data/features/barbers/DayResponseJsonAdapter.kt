/*
 * Converts DayResponse to and from a JSON object with keys "day", "times" and "availability",
 * passing each value to the Moshi adapter for LocalDate, TimesResponse or primitive double.
 * fromJson records in a bit mask which of times and availability appeared. When both are present
 * it calls the primary constructor. Otherwise it calls Kotlin's default-arguments constructor,
 * which is looked up once by reflection and kept in constructorRef. day is required on both paths,
 * and toJson writes all three keys in that fixed order.
 */
package com.privovik.commander.data.features.barbers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDate
import java.lang.reflect.Constructor

class DayResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DayResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("day", "times", "availability")

    private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java, emptySet(), "day")

    private val timesResponseAdapter: JsonAdapter<TimesResponse> = moshi.adapter(TimesResponse::class.java, emptySet(), "times")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "availability")

    @Volatile
    private var constructorRef: Constructor<DayResponse>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("DayResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): DayResponse {
        var day: LocalDate? = null
        var times: TimesResponse? = null
        // This starting value is only a placeholder: if the key is absent, its mask bit stays set
        // and the defaults constructor replaces whatever is passed.
        var availability: Double? = 0.0
        // All bits start set. Reading times clears bit 1 (value 2) and reading availability clears
        // bit 2 (value 4), so both together give -1 & ~2 & ~4 = -7.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    day = localDateAdapter.fromJson(reader)
                    if (day == null) {
                        throw Util.unexpectedNull("day", "day", reader)
                    }
                }
                1 -> {
                    times = timesResponseAdapter.fromJson(reader)
                    if (times == null) {
                        throw Util.unexpectedNull("times", "times", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    availability = doubleAdapter.fromJson(reader)
                    if (availability == null) {
                        throw Util.unexpectedNull("availability", "availability", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // A value of -7 proves both fields were read and non-null, so the cast and !! below cannot
        // fail. For example, reading only times gives -3, which leaves bit 4 set, so availability
        // takes its declared default instead.
        if (mask0 == -7) {
            if (day == null) {
                throw Util.missingProperty("day", "day", reader)
            }
            return DayResponse(day, times as TimesResponse, availability!!)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DayResponse> = this.constructorRef ?:
            DayResponse::class.java.getDeclaredConstructor(LocalDate::class.java, TimesResponse::class.java, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter. times can be null here only when its
            // mask bit is still set, so the constructor substitutes its default.
            return localConstructor.newInstance(day ?: throw Util.missingProperty("day", "day", reader), times, availability, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DayResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        localDateAdapter.toJson(writer, value.day)
        writer.name("times")
        timesResponseAdapter.toJson(writer, value.times)
        writer.name("availability")
        doubleAdapter.toJson(writer, value.availability)
        writer.endObject()
    }
}
