/*
 * Converts SubscriptionStatusResponse to and from JSON with Moshi's streaming reader and writer.
 * fromJson walks the object once, matches each key to an index in the options table and hands each
 * value to a delegate adapter taken from the Moshi instance at construction. It builds the data
 * class only after the object closes, and required flags are checked at that point. toJson writes
 * the nine keys in declaration order through the same delegates.
 */
package com.privovik.commander.screens.subscription_flow.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SubscriptionStatusResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionStatusResponse>() {
  /**
   * The position of each name here is the index the when in fromJson switches on. Reordering or
   * inserting a name without matching branches puts values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscriptionId",
      "invoiceId", "canManageSubscription", "requiresCardUpdate", "blockAccess", "showMessage",
      "overdueDays", "overdueLevel", "message")

  /**
   * Shared by subscriptionId, invoiceId and overdueLevel, which all accept null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "subscriptionId")

  /**
   * Shared by the four required flags; fromJson rejects any null this adapter returns.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "canManageSubscription")

  /**
   * javaObjectType requests the boxed Integer type, so a JSON null can come back as null rather
   * than needing a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "overdueDays")

  /**
   * A null or absent message stays null in the result.
   */
  private val nullableMessageAdapter:
      JsonAdapter<SubscriptionStatusResponse.Message?> = moshi.adapter(SubscriptionStatusResponse.Message::class.java,
      emptySet(), "message")

  /**
   * The 48 passed to buildString is only an initial capacity for the label.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SubscriptionStatusResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): SubscriptionStatusResponse {
    var subscriptionId: String? = null
    var invoiceId: String? = null
    // The flags are boxed and start null, so after the loop a null means the key never appeared.
    var canManageSubscription: Boolean? = null
    var requiresCardUpdate: Boolean? = null
    var blockAccess: Boolean? = null
    var showMessage: Boolean? = null
    var overdueDays: Int? = null
    var overdueLevel: String? = null
    var message: SubscriptionStatusResponse.Message? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching name in options, or -1. For example,
      // "blockAccess" gives 4, while an unrecognised key such as "plan" gives -1. A repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> subscriptionId = nullableStringAdapter.fromJson(reader)
        1 -> invoiceId = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for a flag throws unexpectedNull here. A key that never appears
        // instead throws missingProperty when the result is built.
        2 -> canManageSubscription = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("canManageSubscription", "canManageSubscription", reader)
        3 -> requiresCardUpdate = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("requiresCardUpdate", "requiresCardUpdate", reader)
        4 -> blockAccess = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("blockAccess", "blockAccess", reader)
        5 -> showMessage = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("showMessage", "showMessage", reader)
        6 -> overdueDays = nullableIntAdapter.fromJson(reader)
        7 -> overdueLevel = nullableStringAdapter.fromJson(reader)
        8 -> message = nullableMessageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader on the next key, so extra
          // fields from the server do not break parsing.
          reader.skipValue()
        }
      }
    }
    // Closing the object here leaves the reader positioned after it for whoever called this
    // adapter.
    reader.endObject()
    // Named arguments are evaluated in order, so for a body holding only canManageSubscription,
    // the missingProperty error names requiresCardUpdate, the first absent flag.
    return SubscriptionStatusResponse(
        subscriptionId = subscriptionId,
        invoiceId = invoiceId,
        canManageSubscription = canManageSubscription ?:
            throw Util.missingProperty("canManageSubscription", "canManageSubscription", reader),
        requiresCardUpdate = requiresCardUpdate ?:
            throw Util.missingProperty("requiresCardUpdate", "requiresCardUpdate", reader),
        blockAccess = blockAccess ?: throw Util.missingProperty("blockAccess", "blockAccess",
            reader),
        showMessage = showMessage ?: throw Util.missingProperty("showMessage", "showMessage",
            reader),
        overdueDays = overdueDays,
        overdueLevel = overdueLevel,
        message = message,
    )
  }

  /**
   * Names each field in declaration order and passes nullable values, null included, to the
   * delegate adapters. A null value_ is refused instead of being written.
   */
  override fun toJson(writer: JsonWriter, value_: SubscriptionStatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriptionId")
    nullableStringAdapter.toJson(writer, value_.subscriptionId)
    writer.name("invoiceId")
    nullableStringAdapter.toJson(writer, value_.invoiceId)
    writer.name("canManageSubscription")
    booleanAdapter.toJson(writer, value_.canManageSubscription)
    writer.name("requiresCardUpdate")
    booleanAdapter.toJson(writer, value_.requiresCardUpdate)
    writer.name("blockAccess")
    booleanAdapter.toJson(writer, value_.blockAccess)
    writer.name("showMessage")
    booleanAdapter.toJson(writer, value_.showMessage)
    writer.name("overdueDays")
    nullableIntAdapter.toJson(writer, value_.overdueDays)
    writer.name("overdueLevel")
    nullableStringAdapter.toJson(writer, value_.overdueLevel)
    writer.name("message")
    nullableMessageAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
