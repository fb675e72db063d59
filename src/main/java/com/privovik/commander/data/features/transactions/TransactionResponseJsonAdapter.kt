/*
 * Converts TransactionResponse to and from a JSON object with Moshi. fromJson reads fields in any
 * order by matching names against a fixed option table and collects them into nullable locals. It
 * builds the object only after the JSON object closes, and fails if a required field is absent or
 * null. toJson writes all six fields in a fixed order. Each field goes through an adapter taken
 * from the Moshi instance at construction, and id and paymentType share one string adapter.
 */
package com.privovik.commander.data.features.transactions

import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TransactionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TransactionResponse>() {
  /**
   * The index order here must match the when branches in fromJson, because selectName returns a
   * name's position. For example, "time" gives 2, and an unknown name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "totalCost", "time",
      "paymentType", "refundable", "items")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.java, emptySet(), "totalCost")

  private val utcDateTimeAdapter: JsonAdapter<UtcDateTime> =
      moshi.adapter<UtcDateTime>(UtcDateTime::class.java, emptySet(), "time")

  /**
   * Uses the boxed Boolean type so that a JSON null can be read and written. refundable is the
   * only field allowed to be null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "refundable")

  private val listOfItemResponseAdapter:
      JsonAdapter<List<TransactionResponse.ItemResponse>> =
      moshi.adapter<List<TransactionResponse.ItemResponse>>(Types.newParameterizedType(List::class.java,
      TransactionResponse.ItemResponse::class.java), emptySet(), "items")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TransactionResponse").append(')')
      }

  /**
   * Each local stays null until its name is seen. If a name appears twice, the later value
   * overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): TransactionResponse {
    var id: String? = null
    var totalCost: Long? = null
    var time: UtcDateTime? = null
    var paymentType: String? = null
    var refundable: Boolean? = null
    var items: List<TransactionResponse.ItemResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> id = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> totalCost = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("totalCost",
            "totalCost", reader)
        2 -> time = this.utcDateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("time", "time",
            reader)
        3 -> paymentType = this.stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("paymentType", "paymentType", reader)
        // There is no null check here, so a JSON null and an absent key both leave refundable
        // null.
        4 -> refundable = this.nullableBooleanAdapter.fromJson(reader)
        5 -> items = this.listOfItemResponseAdapter.fromJson(reader) ?: throw unexpectedNull("items",
            "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after the whole object is read. A missing id throws
    // missingProperty here, while an explicit null id already threw unexpectedNull inside the
    // loop.
    return TransactionResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        totalCost = totalCost ?: throw missingProperty("totalCost", "totalCost", reader),
        time = time ?: throw missingProperty("time", "time", reader),
        paymentType = paymentType ?: throw missingProperty("paymentType", "paymentType", reader),
        refundable = refundable,
        items = items ?: throw missingProperty("items", "items", reader)
    )
  }

  /**
   * A null value throws instead of writing null. A null refundable is still passed to the nullable
   * adapter rather than having its name skipped.
   */
  override fun toJson(writer: JsonWriter, value_: TransactionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("totalCost")
    this.longAdapter.toJson(writer, value_.totalCost)
    writer.name("time")
    this.utcDateTimeAdapter.toJson(writer, value_.time)
    writer.name("paymentType")
    this.stringAdapter.toJson(writer, value_.paymentType)
    writer.name("refundable")
    this.nullableBooleanAdapter.toJson(writer, value_.refundable)
    writer.name("items")
    this.listOfItemResponseAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
