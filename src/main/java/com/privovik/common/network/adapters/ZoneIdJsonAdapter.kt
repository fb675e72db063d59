/*
 * Converts zone IDs to and from strings, treating a JSON null as UTC.
 */
package com.privovik.common.network.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.ZoneId

class ZoneIdJsonAdapter : JsonAdapter<ZoneId>() {
    override fun fromJson(reader: JsonReader): ZoneId {
        val zoneIdString =
            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
                // The null token must still be consumed, or the reader would stay on it.
                reader.skipValue()
                "UTC"
            }
        // ZoneId.of throws for an unknown or malformed ID.
        return ZoneId.of(zoneIdString)
    }

    override fun toJson(writer: JsonWriter, value: ZoneId?) {
        writer.value(value?.id)
    }
}
