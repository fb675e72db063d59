package com.privovik.commander.data.features.working_hours

import com.privovik.commander.screens.booking_flow.data.Confirmations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDate
import java.lang.reflect.Constructor

class CreateDayRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateDayRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("day",
      "wholeDay", "startHour", "startMinute", "finishHour", "finishMinute", "isRecurring",
      "recurrEveryNumDays", "description", "confirmations")

  private val localDateAdapter: JsonAdapter<LocalDate> =
      moshi.adapter(LocalDate::class.java, emptySet(), "day")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "wholeDay")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "startHour")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "countDaysForRecurring")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  private val nullableConfirmationsAdapter: JsonAdapter<Confirmations?> =
      moshi.adapter(Confirmations::class.java, emptySet(), "confirmations")

  @Volatile
  private var constructorRef: Constructor<CreateDayRequest>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CreateDayRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): CreateDayRequest {
    var day: LocalDate? = null
    var wholeDay_: Boolean? = null
    var startHour: Int? = null
    var startMinute: Int? = null
    var finishHour: Int? = null
    var finishMinute: Int? = null
    var isRecurring: Boolean? = false
    var countDaysForRecurring: Int? = null
    var description: String? = null
    var confirmations: Confirmations? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          day = localDateAdapter.fromJson(reader)
          if (day == null) {
            throw Util.unexpectedNull("day", "day", reader)
          }
        }
        1 -> {
          wholeDay_ = booleanAdapter.fromJson(reader)
          if (wholeDay_ == null) {
            throw Util.unexpectedNull("wholeDay", "wholeDay", reader)
          }
        }
        2 -> {
          startHour = intAdapter.fromJson(reader)
          if (startHour == null) {
            throw Util.unexpectedNull("startHour", "startHour", reader)
          }
        }
        3 -> {
          startMinute = intAdapter.fromJson(reader)
          if (startMinute == null) {
            throw Util.unexpectedNull("startMinute", "startMinute", reader)
          }
        }
        4 -> {
          finishHour = intAdapter.fromJson(reader)
          if (finishHour == null) {
            throw Util.unexpectedNull("finishHour", "finishHour", reader)
          }
        }
        5 -> {
          finishMinute = intAdapter.fromJson(reader)
          if (finishMinute == null) {
            throw Util.unexpectedNull("finishMinute", "finishMinute", reader)
          }
        }
        6 -> {
          isRecurring = booleanAdapter.fromJson(reader)
          if (isRecurring == null) {
            throw Util.unexpectedNull("isRecurring", "isRecurring", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          countDaysForRecurring = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          confirmations = nullableConfirmationsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffc3f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CreateDayRequest(
        day = day ?: throw Util.missingProperty("day", "day", reader),
        wholeDay = wholeDay_ ?: throw Util.missingProperty("wholeDay", "wholeDay", reader),
        startHour = startHour ?: throw Util.missingProperty("startHour", "startHour", reader),
        startMinute = startMinute ?: throw Util.missingProperty("startMinute", "startMinute",
            reader),
        finishHour = finishHour ?: throw Util.missingProperty("finishHour", "finishHour", reader),
        finishMinute = finishMinute ?: throw Util.missingProperty("finishMinute", "finishMinute",
            reader),
        isRecurring = isRecurring as Boolean,
        countDaysForRecurring = countDaysForRecurring,
        description = description,
        confirmations = confirmations
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          CreateDayRequest::class.java.getDeclaredConstructor(LocalDate::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java,
          Confirmations::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          day ?: throw Util.missingProperty("day", "day", reader),
          wholeDay_ ?: throw Util.missingProperty("wholeDay", "wholeDay", reader),
          startHour ?: throw Util.missingProperty("startHour", "startHour", reader),
          startMinute ?: throw Util.missingProperty("startMinute", "startMinute", reader),
          finishHour ?: throw Util.missingProperty("finishHour", "finishHour", reader),
          finishMinute ?: throw Util.missingProperty("finishMinute", "finishMinute", reader),
          isRecurring,
          countDaysForRecurring,
          description,
          confirmations,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CreateDayRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("day")
    localDateAdapter.toJson(writer, value_.day)
    writer.name("wholeDay")
    booleanAdapter.toJson(writer, value_.wholeDay)
    writer.name("startHour")
    intAdapter.toJson(writer, value_.startHour)
    writer.name("startMinute")
    intAdapter.toJson(writer, value_.startMinute)
    writer.name("finishHour")
    intAdapter.toJson(writer, value_.finishHour)
    writer.name("finishMinute")
    intAdapter.toJson(writer, value_.finishMinute)
    writer.name("isRecurring")
    booleanAdapter.toJson(writer, value_.isRecurring)
    writer.name("recurrEveryNumDays")
    nullableIntAdapter.toJson(writer, value_.countDaysForRecurring)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("confirmations")
    nullableConfirmationsAdapter.toJson(writer, value_.confirmations)
    writer.endObject()
  }
}
