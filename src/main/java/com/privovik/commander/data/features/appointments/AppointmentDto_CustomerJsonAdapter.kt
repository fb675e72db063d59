/*
 * Converts a customer object inside an appointment payload between JSON and
 * AppointmentDto.Customer. fromJson reads the object once and keeps each recognised key in a local
 * variable. It then builds the result through the primary constructor, or through a
 * default-argument constructor when photos was absent; that constructor is found by reflection and
 * cached in constructorRef. toJson writes the same eight keys in a fixed order, so its output
 * reads back to the same values. In both directions the JSON key blockNoShowFromBookNoPay carries
 * the isPrepaidOnly property.
 */
package com.privovik.commander.data.features.appointments

import com.privovik.commander.data.features.barbers.CustomerPhotoDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppointmentDto_CustomerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppointmentDto.Customer>() {
  /**
   * The position of each name here is the branch number that selectName returns in fromJson, so
   * reordering this list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName", "lastName",
      "phone", "email", "notes", "blockNoShowFromBookNoPay", "photos")

  /**
   * Shared by id and firstName; it returns null for a JSON null, and fromJson turns that into an
   * error for both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lastName")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPrepaidOnly")

  private val listOfCustomerPhotoDtoAdapter:
      JsonAdapter<List<CustomerPhotoDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CustomerPhotoDto::class.java), emptySet(), "photos")

  @Volatile
  private var constructorRef: Constructor<AppointmentDto.Customer>? = null

  /**
   * Capacity 45 is exactly the label's length: 21 + 23 + 1 characters.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AppointmentDto.Customer").append(')') }

  override fun fromJson(reader: JsonReader): AppointmentDto.Customer {
    var id: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var email: String? = null
    var notes: String? = null
    var isPrepaidOnly: Boolean? = null
    var photos: List<CustomerPhotoDto>? = null
    // Every bit starts set, and only bit 7, which stands for photos as the eighth constructor
    // parameter, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for id is rejected here, while an absent id is rejected after the
          // loop with missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
              "firstName", reader)
        }
        2 -> lastName = nullableStringAdapter.fromJson(reader)
        3 -> phone = nullableStringAdapter.fromJson(reader)
        4 -> email = nullableStringAdapter.fromJson(reader)
        5 -> notes = nullableStringAdapter.fromJson(reader)
        6 -> isPrepaidOnly = nullableBooleanAdapter.fromJson(reader)
        7 -> {
          // A null photos value is an error, not a request for the default; only an absent key
          // leaves bit 7 set.
          photos = listOfCustomerPhotoDtoAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("photos", "photos", reader)
          // Worked value: -1 and 0x80.inv() gives -129, which equals 0x80.inv(), so the check
          // after the loop picks the primary constructor.
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 7 cleared means photos was read, so the primary constructor can be used.
    if (mask0 == 0x80.inv()) {
      @Suppress("UNCHECKED_CAST")
      return AppointmentDto.Customer(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName,
        phone = phone,
        email = email,
        notes = notes,
        isPrepaidOnly = isPrepaidOnly,
        photos = photos as List<CustomerPhotoDto>
      )
    } else {
      // Bit 7 is still set here (mask0 == -1), so Kotlin's default-argument constructor supplies
      // photos' default value; it takes the eight values, then the mask, then a marker parameter
      // passed as null.
      val localConstructor: Constructor<AppointmentDto.Customer> = this.constructorRef ?:
          AppointmentDto.Customer::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Cached after the first lookup so later calls skip reflection; @Volatile makes the
          // stored reference visible to other threads.
          this.constructorRef = it }
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          lastName,
          phone,
          email,
          notes,
          isPrepaidOnly,
          photos,
          mask0,
          null
      )
    }
  }

  /**
   * Nullable properties that hold null still go through their adapters; whether their keys then
   * appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: AppointmentDto.Customer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value_.notes)
    writer.name("blockNoShowFromBookNoPay")
    nullableBooleanAdapter.toJson(writer, value_.isPrepaidOnly)
    writer.name("photos")
    listOfCustomerPhotoDtoAdapter.toJson(writer, value_.photos)
    writer.endObject()
  }
}
