/*
 * Converts TimeResponse to and from JSON with keys "time" and "works", the latter mapped to
 * isBarberWorking. fromJson reads keys in any order and skips unknown ones. It then picks a
 * constructor from a bit mask: if "works" was read, it calls the primary constructor directly;
 * otherwise it calls Kotlin's default-arguments constructor so the declared default applies. That
 * constructor is found by reflection once and cached in constructorRef. toJson always writes both
 * keys.
 */
package com.privovik.commander.data.features.barbers

import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TimeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TimeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("time", "works")

    private val utcDateTimeAdapter: JsonAdapter<UtcDateTime> = moshi.adapter(UtcDateTime::class.java, emptySet(), "time")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isBarberWorking")

    @Volatile
    private var constructorRef: Constructor<TimeResponse>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TimeResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TimeResponse {
        var time: UtcDateTime? = null
        var isBarberWorking: Boolean? = false
        // Bit 1 (value 2) stays set while "works" is absent. Set bits tell the defaults
        // constructor which parameters take their declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    time = utcDateTimeAdapter.fromJson(reader)
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                }
                1 -> {
                    isBarberWorking = booleanAdapter.fromJson(reader)
                    if (isBarberWorking == null) {
                        throw Util.unexpectedNull("isBarberWorking", "works", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -3 means works was read, so isBarberWorking!! cannot fail. An object with only "time"
        // leaves the mask at -1 and takes the reflective path instead.
        if (mask0 == -3) {
            return TimeResponse(
                time = time ?: throw Util.missingProperty("time", "time", reader),
                isBarberWorking = isBarberWorking!!
            )
        } else {
            // The looked-up constructor takes time, the Boolean, the mask and a marker argument
            // passed as null. The volatile field keeps it for later calls and makes it visible
            // across threads.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TimeResponse> = this.constructorRef ?:
            TimeResponse::class.java.getDeclaredConstructor(UtcDateTime::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // time is required on both paths. Here it is checked before the mask and the
            // placeholder false are passed in.
            return localConstructor.newInstance(time ?: throw Util.missingProperty("time", "time", reader), isBarberWorking, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TimeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time")
        utcDateTimeAdapter.toJson(writer, value.time)
        writer.name("works")
        booleanAdapter.toJson(writer, value.isBarberWorking)
        writer.endObject()
    }
}
