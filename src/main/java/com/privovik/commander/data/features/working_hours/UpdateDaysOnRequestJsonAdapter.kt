/*
 * Moshi adapter that maps the single daysOn property of UpdateDaysOnRequest to the JSON key
 * days_on. fromJson reads one object, skips unknown keys, and requires days_on to be present and
 * non-null. toJson writes the list back under that same key. The list and its elements are handled
 * by a parameterized List<DayResponse> adapter obtained from the Moshi instance.
 */
package com.privovik.commander.data.features.working_hours

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpdateDaysOnRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateDaysOnRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("days_on")

    /**
     * newParameterizedType keeps DayResponse as the element type, which List::class.java alone
     * would lose to erasure, so each element goes through Moshi's adapter for DayResponse.
     */
    private val listOfDayResponseAdapter: JsonAdapter<List<DayResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DayResponse::class.java),
            emptySet(), "daysOn")

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("UpdateDaysOnRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): UpdateDaysOnRequest {
        var daysOn: List<DayResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    daysOn = listOfDayResponseAdapter.fromJson(reader)
                    if (daysOn == null) {
                        // The error names both the property daysOn and the JSON key days_on, so
                        // the message points to the name used in the JSON.
                        throw Util.unexpectedNull("daysOn", "days_on", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateDaysOnRequest(
            daysOn = daysOn ?: throw Util.missingProperty("daysOn", "days_on", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateDaysOnRequest?) {
        // A null request is rejected rather than written as JSON null; wrap this adapter with
        // nullSafe() to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("days_on")
        listOfDayResponseAdapter.toJson(writer, value_.daysOn)
        writer.endObject()
    }
}
