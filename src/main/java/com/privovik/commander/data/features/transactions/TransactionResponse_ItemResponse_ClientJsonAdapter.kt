/*
 * Reads and writes the client object nested in a transaction item, which holds an id, a first name
 * and an optional last name. Two String adapters from the supplied Moshi split the work: the
 * non-null one handles the required id and firstName, and the nullable one handles lastName.
 * fromJson collects the three values while scanning keys, then builds the Client. It fails if id
 * or firstName was absent or null.
 */
package com.privovik.commander.data.features.transactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TransactionResponse_ItemResponse_ClientJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransactionResponse.ItemResponse.Client>() {
    public override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("TransactionResponse.ItemResponse.Client")
                .append(')')
    }
    /**
     * selectName returns positions in this table, which match the when branches 0 to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName",
            "lastName")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")
    /**
     * This has the same String type as stringAdapter but is declared nullable, so lastName may be
     * a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "lastName")

    public override fun fromJson(reader: JsonReader): TransactionResponse.ItemResponse.Client {
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped along with the unknown key, so extra fields are
                    // ignored.
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    firstName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("firstName", "firstName",
                            reader)
                }
                // There is no null check here: lastName stays null whether the key is absent or
                // explicitly null.
                2 -> lastName = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"id":"a","firstName":"b"} yields a Client with a null lastName, while dropping
        // firstName throws missingProperty here.
        return TransactionResponse.ItemResponse.Client(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName
        )
    }

    public override fun toJson(writer: JsonWriter, value_: TransactionResponse.ItemResponse.Client?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the keys in the same order and spelling as options, so fromJson reads the output
        // back unchanged.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.endObject()
    }
}
