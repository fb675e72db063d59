/*
 * Converts CreateAppointmentRequest to and from JSON with Moshi, under wire names that differ from
 * several property names, for example customDurationApplied as "customDuration" and customDuration
 * as "duration". fromJson reads keys in any order into local variables, fails on explicit nulls
 * for non-nullable fields and on missing required ones, and records in a bit mask which defaulted
 * fields appeared. When all three defaulted fields appeared it calls the constructor directly;
 * otherwise it calls the synthetic defaults constructor through reflection, cached in
 * constructorRef. toJson writes all twelve fields in a fixed order through per-type adapters built
 * once at construction.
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

/**
 * Moshi is used only to build the per-type adapters once; the only state that changes later is the
 * cached constructor.
 */
class CreateAppointmentRequestJsonAdapter(
  moshi: Moshi,
): JsonAdapter<CreateAppointmentRequest>() {
  /**
   * The index in this list is what selectName returns, so the order must match branches 0 to 11 in
   * fromJson; these are JSON names, not Kotlin property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("barberId", "customerId",
      "appointment_service", "customDuration", "duration", "dateTime", "sendNotifications",
      "isRecurring", "recurrEveryNumDays", "customerNotes", "confirmations", "forceSave")

  /**
   * The third argument is a property name used only in error messages; one adapter per type is
   * shared, so booleanAdapter serves four fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "barberId")

  private val listOfAppointmentServiceRequestAdapter:
      JsonAdapter<List<AppointmentServiceRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AppointmentServiceRequest::class.java), emptySet(), "services")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "customDurationApplied")

  /**
   * Int::class.javaObjectType gives the boxed adapter so JSON null can become Kotlin null, whereas
   * intAdapter uses the primitive type and countDaysForRecurring rejects null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "customDuration")

  private val utcDateTimeAdapter: JsonAdapter<UtcDateTime> = moshi.adapter(UtcDateTime::class.java,
      emptySet(), "selectedTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "countDaysForRecurring")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "notes")

  private val confirmationsAdapter: JsonAdapter<Confirmations> =
      moshi.adapter(Confirmations::class.java, emptySet(), "confirmations")

  @Volatile
  private var constructorRef: Constructor<CreateAppointmentRequest>? = null

  /**
   * Capacity 46 is exactly the resulting length: 21 for the prefix, 24 for the class name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CreateAppointmentRequest").append(')') }

  public override fun fromJson(reader: JsonReader): CreateAppointmentRequest {
    var barberId: String? = null
    var customerId: String? = null
    var services: List<AppointmentServiceRequest>? = null
    // Starts as false rather than null so it can be passed as a primitive boolean to the defaults
    // constructor when the key is absent; the still-set mask bit then makes that constructor use
    // the declared default.
    var customDurationApplied: Boolean? = false
    var customDuration: Int? = null
    var selectedTime: UtcDateTime? = null
    var sendNotifications: Boolean? = null
    var isRecurring: Boolean? = null
    var countDaysForRecurring: Int? = null
    var notes: String? = null
    var confirmations: Confirmations? = null
    var forceSave: Boolean? = null
    // Cleared bits mark parameters with defaults that were present in the JSON.
    var mask0 = -1
    // A JSON null for a non-nullable field throws unexpectedNull immediately, while a required key
    // that never appears is detected only after endObject; a repeated key overwrites the earlier
    // value.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> barberId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("barberId", "barberId", reader)
        1 -> customerId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("customerId", "customerId", reader)
        2 -> services = listOfAppointmentServiceRequestAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("services", "appointment_service", reader)
        3 -> {
          customDurationApplied = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("customDurationApplied", "customDuration", reader)
          // Bit 3 is customDurationApplied's position among the constructor parameters; clearing
          // it tells the defaults constructor the value was supplied.
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          // A JSON null is accepted and still counts as present, so it clears bit 4 and replaces
          // the default with null.
          customDuration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> selectedTime = utcDateTimeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("selectedTime", "dateTime", reader)
        6 -> sendNotifications = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sendNotifications", "sendNotifications", reader)
        7 -> isRecurring = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isRecurring", "isRecurring", reader)
        8 -> countDaysForRecurring = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("countDaysForRecurring", "recurrEveryNumDays", reader)
        9 -> {
          notes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> confirmations = confirmationsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("confirmations", "confirmations", reader)
        11 -> forceSave = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("forceSave", "forceSave", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -537 is -1 with bits 3, 4 and 9 cleared (8 + 16 + 512 = 536), meaning customDurationApplied,
    // customDuration and notes all appeared, so no default is needed.
    if (mask0 == -537) {
      // All parameters with defaults are set, invoke the constructor directly
      return CreateAppointmentRequest(
          barberId = barberId ?: throw Util.missingProperty("barberId", "barberId", reader),
          customerId = customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
          services = services ?: throw Util.missingProperty("services", "appointment_service",
              reader),
          customDurationApplied = customDurationApplied as Boolean,
          customDuration = customDuration,
          selectedTime = selectedTime ?: throw Util.missingProperty("selectedTime", "dateTime",
              reader),
          sendNotifications = sendNotifications ?:
              throw Util.missingProperty("sendNotifications", "sendNotifications", reader),
          isRecurring = isRecurring ?: throw Util.missingProperty("isRecurring", "isRecurring",
              reader),
          countDaysForRecurring = countDaysForRecurring ?:
              throw Util.missingProperty("countDaysForRecurring", "recurrEveryNumDays", reader),
          notes = notes,
          confirmations = confirmations ?:
              throw Util.missingProperty("confirmations", "confirmations", reader),
          forceSave = forceSave ?: throw Util.missingProperty("forceSave", "forceSave", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<CreateAppointmentRequest> = this.constructorRef ?:
          CreateAppointmentRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaObjectType, UtcDateTime::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          Confirmations::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask tells the defaults constructor which of parameters 3, 4 and 9 to replace
      // with declared defaults, e.g. -513 (only bit 9 cleared) keeps notes but defaults the other
      // two.
      return localConstructor.newInstance(
          barberId ?: throw Util.missingProperty("barberId", "barberId", reader),
          customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
          services ?: throw Util.missingProperty("services", "appointment_service", reader),
          customDurationApplied,
          customDuration,
          selectedTime ?: throw Util.missingProperty("selectedTime", "dateTime", reader),
          sendNotifications ?: throw Util.missingProperty("sendNotifications",
              "sendNotifications", reader),
          isRecurring ?: throw Util.missingProperty("isRecurring", "isRecurring", reader),
          countDaysForRecurring ?: throw Util.missingProperty("countDaysForRecurring",
              "recurrEveryNumDays", reader),
          notes,
          confirmations ?: throw Util.missingProperty("confirmations", "confirmations", reader),
          forceSave ?: throw Util.missingProperty("forceSave", "forceSave", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CreateAppointmentRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // customDuration and notes may be passed as null; whether their names appear then depends on
    // the writer's serializeNulls setting, and if they are dropped, reading the output back takes
    // the defaults path.
    writer.beginObject()
    writer.name("barberId")
    stringAdapter.toJson(writer, value_.barberId)
    writer.name("customerId")
    stringAdapter.toJson(writer, value_.customerId)
    writer.name("appointment_service")
    listOfAppointmentServiceRequestAdapter.toJson(writer, value_.services)
    writer.name("customDuration")
    booleanAdapter.toJson(writer, value_.customDurationApplied)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.customDuration)
    writer.name("dateTime")
    utcDateTimeAdapter.toJson(writer, value_.selectedTime)
    writer.name("sendNotifications")
    booleanAdapter.toJson(writer, value_.sendNotifications)
    writer.name("isRecurring")
    booleanAdapter.toJson(writer, value_.isRecurring)
    writer.name("recurrEveryNumDays")
    intAdapter.toJson(writer, value_.countDaysForRecurring)
    writer.name("customerNotes")
    nullableStringAdapter.toJson(writer, value_.notes)
    writer.name("confirmations")
    confirmationsAdapter.toJson(writer, value_.confirmations)
    writer.name("forceSave")
    booleanAdapter.toJson(writer, value_.forceSave)
    writer.endObject()
  }
}
