/*
 * Converts ServiceDto.BarberServiceDto to and from a JSON object with keys barberId, serviceId and
 * order using Moshi. fromJson fills three local variables by matching key indexes, skips unknown
 * keys and builds the object directly, since none of its fields has a default. toJson writes the
 * three keys back in the same order.
 */
package com.privovik.common.data.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceDto_BarberServiceDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceDto.BarberServiceDto>() {

    /**
     * The index of each name is the branch number used by selectName in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("barberId", "serviceId", "order")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "barberId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, setOf(), "order")

    override fun toString(): String {
        val sb = StringBuilder(49)
        sb.append("GeneratedJsonAdapter(").append("ServiceDto.BarberServiceDto").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ServiceDto.BarberServiceDto {
        reader.beginObject()
        var barberId: String? = null
        var serviceId: String? = null
        var order: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any of the three keys throws unexpectedNull right
                // away; a later duplicate key overwrites the earlier value.
                0 -> {
                    barberId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barberId", "barberId", reader)
                }
                1 -> {
                    serviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceId", "serviceId", reader)
                }
                2 -> {
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, which throws missingProperty here
        // after the object has been fully consumed.
        return ServiceDto.BarberServiceDto(
            barberId = barberId ?: throw Util.missingProperty("barberId", "barberId", reader),
            serviceId = serviceId ?: throw Util.missingProperty("serviceId", "serviceId", reader),
            order = order ?: throw Util.missingProperty("order", "order", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServiceDto.BarberServiceDto?) {
        // A null link cannot be written directly; nullable callers need a null-safe wrapper around
        // this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("barberId")
        stringAdapter.toJson(writer, value_.barberId)
        writer.name("serviceId")
        stringAdapter.toJson(writer, value_.serviceId)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.endObject()
    }
}
