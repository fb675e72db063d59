/*
 * Maps UpdateAppointmentRequest to and from JSON for Moshi, using wire names that differ from the
 * property names. fromJson reads keys in any order into local variables and clears one bit of
 * mask0 for each property it sees. If all nine were seen, it calls the primary constructor;
 * otherwise it calls the Kotlin defaults constructor through reflection, and the mask tells that
 * constructor which parameters to fill from their declared defaults. toJson writes all nine
 * properties in a fixed order. The reflective constructor is looked up on first use and then
 * reused.
 */
package com.privovik.commander.data.features.appointments

import com.privovik.commander.screens.booking_flow.data.Confirmations
import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateAppointmentRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<UpdateAppointmentRequest>() {
  /**
   * The order of these names fixes the indices matched in fromJson. Note the crossed mapping: the
   * JSON key "customDuration" carries the Boolean customDurationApplied, and "duration" carries
   * the Int customDuration.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("barberId", "rescheduleAllRecurring",
      "sendNotifications", "dateTime", "appointment_service", "customDuration", "duration", 
      "customerNotes", "confirmations")
  /**
   * One adapter serves both barberId and notes.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "barberId")
  /**
   * Shared by the three Boolean properties; it gives null for an explicit JSON null, so each use
   * checks for that.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "rescheduleAllRecurring")
  private val nullableUtcDateTimeAdapter: JsonAdapter<UtcDateTime?> =
      moshi.adapter(UtcDateTime::class.java, emptySet(), "selectedTime")
  private val nullableListOfAppointmentServiceRequestAdapter:
      JsonAdapter<List<AppointmentServiceRequest>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, AppointmentServiceRequest::class.java), emptySet(), "services")
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "customDuration")
  private val nullableConfirmationsAdapter: JsonAdapter<Confirmations?> =
      moshi.adapter(Confirmations::class.java, emptySet(), "confirmations")

  @Volatile
  private var constructorRef: Constructor<UpdateAppointmentRequest>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("UpdateAppointmentRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): UpdateAppointmentRequest {
      var barberId: String? = null
      // The Booleans start as false, not null, so the reflective call can unbox them into
      // primitive parameters even when a key is absent; the mask bit then makes the constructor
      // ignore that value.
      var rescheduleAllRecurring: Boolean? = false
      var sendNotifications: Boolean? = false
      var selectedTime: UtcDateTime? = null
      var services: List<AppointmentServiceRequest>? = null
      var customDurationApplied: Boolean? = false
      var customDuration: Int? = null
      var notes: String? = null
      var confirmations: Confirmations? = null
      // Starts with every bit set; bit n is cleared when the property at options index n is read,
      // so a set bit means "use the default".
      var mask0 = -1
      
      reader.beginObject()
      while (reader.hasNext()) {
          // selectName returns the index of a matching name in options, or -1 for any other key.
          when (reader.selectName(options)) {
              -1 -> {
                  // Unknown keys are skipped with their values, so extra server fields do not
                  // cause errors.
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  barberId = nullableStringAdapter.fromJson(reader)
                  // If a key repeats, the later value overwrites the earlier one and the bit stays
                  // cleared.
                  mask0 = mask0 and 1.inv()
              }
              1 -> {
                  rescheduleAllRecurring = booleanAdapter.fromJson(reader)
                  // An explicit null for a non-null Boolean throws here rather than falling back
                  // to the default.
                  if (rescheduleAllRecurring == null) {
                      throw Util.unexpectedNull("rescheduleAllRecurring",
                          "rescheduleAllRecurring", reader)
                  }
                  mask0 = mask0 and 2.inv()
              }
              2 -> {
                  sendNotifications = booleanAdapter.fromJson(reader)
                  if (sendNotifications == null) {
                      throw Util.unexpectedNull("sendNotifications", "sendNotifications", reader)
                  }
                  mask0 = mask0 and 4.inv()
              }
              3 -> {
                  selectedTime = nullableUtcDateTimeAdapter.fromJson(reader)
                  mask0 = mask0 and 8.inv()
              }
              4 -> {
                  services = nullableListOfAppointmentServiceRequestAdapter.fromJson(reader)
                  mask0 = mask0 and 16.inv()
              }
              5 -> {
                  // Read from the JSON key "customDuration", which is why the error reports that
                  // name.
                  customDurationApplied = booleanAdapter.fromJson(reader)
                  if (customDurationApplied == null) {
                      throw Util.unexpectedNull("customDurationApplied",
                          "customDuration", reader)
                  }
                  mask0 = mask0 and 32.inv()
              }
              6 -> {
                  customDuration = nullableIntAdapter.fromJson(reader)
                  mask0 = mask0 and 64.inv()
              }
              7 -> {
                  notes = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 128.inv()
              }
              8 -> {
                  confirmations = nullableConfirmationsAdapter.fromJson(reader)
                  mask0 = mask0 and 256.inv()
              }
              else -> {
              }
          }
      }
      reader.endObject()
      // All nine properties were present: call the primary constructor directly
      return if (mask0 == 0xfffffe00.toInt()) {
          UpdateAppointmentRequest(
              barberId = barberId,
              rescheduleAllRecurring = rescheduleAllRecurring!!,
              sendNotifications = sendNotifications!!,
              selectedTime = selectedTime,
              services = services,
              customDurationApplied = customDurationApplied!!,
              customDuration = customDuration,
              notes = notes,
              confirmations = confirmations
          )
      } else {
          // Some properties are missing: use the synthetic defaults constructor with the mask
          val localConstructorRef =
              this.constructorRef ?: UpdateAppointmentRequest::class.java.getDeclaredConstructor(
                  String::class.java, Boolean::class.javaPrimitiveType,
                  Boolean::class.javaPrimitiveType, UtcDateTime::class.java,
                  List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
                  String::class.java, Confirmations::class.java, Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          // Example: JSON with only barberId and sendNotifications gives mask0 = -1 with bits 0
          // and 2 cleared (0xFFFFFFFA), so the other seven parameters take their defaults.
          localConstructorRef.newInstance(
              barberId,
              rescheduleAllRecurring,
              sendNotifications,
              selectedTime,
              services,
              customDurationApplied,
              customDuration,
              notes,
              confirmations,
              mask0,
              null
          )
      }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateAppointmentRequest?) {
      if (value_ == null) {
          // Writing a null request is rejected; a nullSafe wrapper is needed to handle nulls.
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("barberId")
      nullableStringAdapter.toJson(writer, value_.barberId)
      writer.name("rescheduleAllRecurring")
      booleanAdapter.toJson(writer, value_.rescheduleAllRecurring)
      writer.name("sendNotifications")
      booleanAdapter.toJson(writer, value_.sendNotifications)
      writer.name("dateTime")
      // Null values go through the nullable adapters; whether a null pair appears in the output
      // depends on the writer's serializeNulls setting.
      nullableUtcDateTimeAdapter.toJson(writer, value_.selectedTime)
      writer.name("appointment_service")
      nullableListOfAppointmentServiceRequestAdapter.toJson(writer, value_.services)
      writer.name("customDuration")
      // The Boolean flag is written under "customDuration" to mirror the crossed mapping in
      // fromJson.
      booleanAdapter.toJson(writer, value_.customDurationApplied)
      writer.name("duration")
      nullableIntAdapter.toJson(writer, value_.customDuration)
      writer.name("customerNotes")
      nullableStringAdapter.toJson(writer, value_.notes)
      writer.name("confirmations")
      nullableConfirmationsAdapter.toJson(writer, value_.confirmations)
      writer.endObject()
  }
}
