/*
 * Converts ValidatePromoCodeRequest to and from JSON for Moshi. The class has seven non-null
 * properties and no defaults, so no mask or reflection is needed. fromJson reads keys in any order
 * into nullable locals, skips unknown keys, rejects explicit nulls as soon as they are read, and
 * rejects absent keys when it builds the object at the end. toJson writes the seven properties in
 * declaration order under the same names it reads.
 */
package com.privovik.commander.data.features.appointments

import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidatePromoCodeRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<ValidatePromoCodeRequest>() {
  /**
   * The indices of these names match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appointmentId",
      "barberId", "customerId", "shopId", "promoCode", "serviceCost", "dateTime")
  /**
   * One non-null String adapter serves all five String properties.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "appointmentId")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "serviceCost")
  private val utcDateTimeAdapter: JsonAdapter<UtcDateTime> = moshi.adapter(UtcDateTime::class.java,
      emptySet(), "dateTime")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ValidatePromoCodeRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): ValidatePromoCodeRequest {
      // The locals are nullable so that a key missing from the JSON can be detected after the
      // loop.
      var appointmentId: String? = null
      var barberId: String? = null
      var customerId: String? = null
      var shopId: String? = null
      var promoCode: String? = null
      var serviceCost: Int? = null
      var dateTime: UtcDateTime? = null
      
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              -1 -> {
                  // Any key not in options is skipped together with its value.
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                // An explicit JSON null throws unexpectedNull at once; a repeated key overwrites
                // the earlier value.
                appointmentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "appointmentId",
                  "appointmentId", reader
                )
              }
              1 -> {
                barberId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barberId",
                    "barberId", reader)
              }
              2 -> {
                customerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerId",
                    "customerId", reader)
              }
              3 -> {
                shopId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopId", "shopId",
                    reader)
              }
              4 -> {
                promoCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promoCode",
                    "promoCode", reader)
              }
              5 -> {
                // serviceCost is read through the primitive Int adapter, so only an integer JSON
                // value is accepted.
                serviceCost = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceCost",
                    "serviceCost", reader)
              }
              6 -> dateTime = utcDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "dateTime",
                  "dateTime", reader
              )
            else -> {
            }
          }
      }
      reader.endObject()
    
      // A key that never appeared leaves its local null, and missingProperty names the first
      // absent field in this order.
      return ValidatePromoCodeRequest(
          appointmentId = appointmentId ?: throw Util.missingProperty("appointmentId",
              "appointmentId", reader),
          barberId = barberId ?: throw Util.missingProperty("barberId", "barberId", reader),
          customerId = customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
          shopId = shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
          promoCode = promoCode ?: throw Util.missingProperty("promoCode", "promoCode", reader),
          serviceCost = serviceCost ?: throw Util.missingProperty("serviceCost", "serviceCost", reader),
          dateTime = dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: ValidatePromoCodeRequest?) {
      // A null value throws; callers that need null handling must wrap the adapter with nullSafe.
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("appointmentId")
      // Every property is written, because none of them can be null.
      stringAdapter.toJson(writer, value_.appointmentId)
      writer.name("barberId")
      stringAdapter.toJson(writer, value_.barberId)
      writer.name("customerId")
      stringAdapter.toJson(writer, value_.customerId)
      writer.name("shopId")
      stringAdapter.toJson(writer, value_.shopId)
      writer.name("promoCode")
      stringAdapter.toJson(writer, value_.promoCode)
      writer.name("serviceCost")
      intAdapter.toJson(writer, value_.serviceCost)
      writer.name("dateTime")
      utcDateTimeAdapter.toJson(writer, value_.dateTime)
      writer.endObject()
  }
}
