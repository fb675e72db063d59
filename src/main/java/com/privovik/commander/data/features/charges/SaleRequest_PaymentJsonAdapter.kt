/*
 * Converts a sale payment to and from JSON, mapping the JSON keys code and paymentCardId onto the
 * giftCardCode and cardId properties. While reading, fromJson collects each field into a local and
 * records in a bit mask which of the three optional strings were present. If all three appeared,
 * it calls the constructor directly. Otherwise it calls Kotlin's synthetic defaults constructor
 * reflectively, passing the mask so that absent fields take their declared defaults, and that
 * constructor is looked up once and then cached in constructorRef.
 */
package com.privovik.commander.data.features.charges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SaleRequest_PaymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SaleRequest.Payment>() {
  /**
   * The index of each key here drives the when branches below: 3 is code, 4 is paymentToken and 5
   * is paymentCardId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "amount", "code",
      "paymentToken", "paymentCardId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "amount")

  /**
   * The name argument is the property name that Moshi reports in adapter errors, and this one
   * adapter reads all three optional string keys.
   */
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "giftCardCode")

  @Volatile
  private var constructorRef: Constructor<SaleRequest.Payment>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SaleRequest.Payment").append(')') }

  override fun fromJson(reader: JsonReader): SaleRequest.Payment {
    var id: String? = null
    var type: String? = null
    var amount: Long? = null
    var giftCardCode: String? = null
    var paymentToken: String? = null
    var cardId: String? = null
    // The mask starts with every bit set, and bits 3, 4 and 5 mark giftCardCode, paymentToken and
    // cardId as still needing their defaults; each bit is cleared when its key is read.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        2 -> {
          amount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
        }
        3 -> {
          // A key that is present clears its bit even when its value is JSON null, so an explicit
          // null replaces the default with null.
          giftCardCode = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          paymentToken = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          cardId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc7 is -1 with bits 3 to 5 (0x38) cleared, meaning all three optional keys were seen.
    // For example, reading only code gives 0xfffffff7, so the reflective path runs and
    // paymentToken and cardId receive their defaults.
    if (mask == 0xffffffc7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SaleRequest.Payment(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
          giftCardCode = giftCardCode,
          paymentToken = paymentToken,
          cardId = cardId
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST") var constructor = constructorRef
    if (constructor == null) {
      // The parameter types are the six properties followed by the int mask and the marker type
      // that Kotlin appends to a defaults constructor.
      constructor = SaleRequest.Payment::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Long::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
    }
    // The final null fills the marker parameter, and the required fields are still checked for
    // absence before the call is made.
    return constructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        type ?: throw Util.missingProperty("type", "type", reader),
        amount ?: throw Util.missingProperty("amount", "amount", reader),
        giftCardCode,
        paymentToken,
        cardId,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SaleRequest.Payment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("amount")
    longAdapter.toJson(writer, value_.amount)
    // The JSON key names written here match those in options rather than the property names, so a
    // written payment reads back with the same values.
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.giftCardCode)
    writer.name("paymentToken")
    nullableStringAdapter.toJson(writer, value_.paymentToken)
    writer.name("paymentCardId")
    nullableStringAdapter.toJson(writer, value_.cardId)
    writer.endObject()
  }
}
