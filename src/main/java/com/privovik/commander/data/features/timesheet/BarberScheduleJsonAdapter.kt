/*
 * Converts BarberSchedule to and from a JSON object with the keys id, barber, workday,
 * blockedTimes and appointmentItems. Each value goes through its own adapter, which is obtained
 * once from the Moshi instance at construction. fromJson collects values into local nullable
 * variables as keys arrive in any order. It builds the schedule only after the whole object is
 * consumed, so all five keys are required and none may be JSON null. toJson writes the same keys
 * in a fixed order and rejects a null schedule.
 */
package com.privovik.commander.data.features.timesheet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BarberScheduleJsonAdapter(moshi: Moshi) : JsonAdapter<BarberSchedule>() {
    /**
     * selectName returns positions in this list, so the when branches 0 to 4 must stay aligned
     * with it; the JSON key blockedTimes feeds the property blockedTimeResponses.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "barber", "workday",
            "blockedTimes", "appointmentItems")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val barberDtoAdapter: JsonAdapter<BarberDto> = moshi.adapter(BarberDto::class.java,
            emptySet(), "barber")
    private val workdayAdapter: JsonAdapter<Workday?> = moshi.adapter(Workday::class.java, emptySet(),
            "workday")
    private val listOfBlockedTimeResponseAdapter: JsonAdapter<List<BlockedTimeResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BlockedTimeResponse::class.java), emptySet(),
            "blockedTimeResponses")
    /**
     * Although this adapter is typed as nullable, fromJson still rejects a null list through
     * unexpectedNull.
     */
    private val listOfAppointmentItemAdapter: JsonAdapter<List<AppointmentItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AppointmentItem::class.java), emptySet(),
            "appointmentItems")
    /**
     * The capacity 36 is the exact output length: 21 characters for the prefix, 14 for
     * BarberSchedule and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(36)
            .append("GeneratedJsonAdapter(").append("BarberSchedule").append(')').toString()
    override fun fromJson(reader: JsonReader): BarberSchedule {
        var id: String? = null
        var barber: BarberDto? = null
        var workday: Workday? = null
        var blockedTimeResponses: List<BlockedTimeResponse>? = null
        var appointmentItems: List<AppointmentItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, and an explicit null fails here at
                // once rather than at the missing-property check.
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    barber = barberDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barber",
                            "barber", reader)
                }
                2 -> {
                    workday = workdayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workday",
                            "workday", reader)
                }
                3 -> {
                    blockedTimeResponses = listOfBlockedTimeResponseAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("blockedTimeResponses", "blockedTimes",
                                    reader)
                }
                4 -> {
                    appointmentItems = listOfAppointmentItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appointmentItems",
                            "appointmentItems", reader)
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its variable null and throws missingProperty, which names both
        // the property and the JSON key, for example blockedTimeResponses and blockedTimes.
        return BarberSchedule(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                barber = barber ?: throw Util.missingProperty("barber", "barber", reader),
                workday = workday ?: throw Util.missingProperty("workday", "workday", reader),
                blockedTimeResponses = blockedTimeResponses ?: throw Util.missingProperty(
                        "blockedTimeResponses", "blockedTimes", reader),
                appointmentItems = appointmentItems ?: throw Util.missingProperty(
                        "appointmentItems", "appointmentItems", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BarberSchedule?) {
        // Callers that need null output must wrap the adapter with nullSafe(), which writes JSON
        // null before reaching this method.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("barber")
        barberDtoAdapter.toJson(writer, value.barber)
        writer.name("workday")
        workdayAdapter.toJson(writer, value.workday)
        // The value is written under the JSON key rather than the property name, so fromJson can
        // read the output back.
        writer.name("blockedTimes")
        listOfBlockedTimeResponseAdapter.toJson(writer, value.blockedTimeResponses)
        writer.name("appointmentItems")
        listOfAppointmentItemAdapter.toJson(writer, value.appointmentItems)
        writer.endObject()
    }
}
