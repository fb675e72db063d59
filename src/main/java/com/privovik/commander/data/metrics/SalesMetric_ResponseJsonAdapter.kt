/*
 * Converts SalesMetric.Response to and from JSON for Moshi. fromJson reads one object and matches
 * each name against options by position, so index 0 is grossTotal and index 11 is tax. It reads
 * each value with the shared Long adapter and clears that field's bit in mask0. At the end it uses
 * the plain constructor when all twelve fields were seen, and Kotlin's default-argument
 * constructor otherwise. toJson writes all twelve fields in the same order. The options order, the
 * when branches and the mask bits must stay aligned.
 */
package com.privovik.commander.data.metrics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SalesMetric_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SalesMetric.Response>() {
  /**
   * The position of a name in this list is the index that selectName returns. Reordering the names
   * means renumbering the when branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("grossTotal", "grossRefunds",
      "grossDiscounts", "grossPromo", "netTotal", "totalCollected", "totalCash", "totalSquire",
      "totalPos", "totalGiftCard", "tips", "tax")

  /**
   * One Long adapter serves all twelve fields in both directions.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "grossTotal")

  /**
   * Caches the reflective constructor lookup across calls. Concurrent first calls may each do the
   * lookup, and each stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SalesMetric.Response>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SalesMetric.Response)"

  override fun fromJson(reader: JsonReader): SalesMetric.Response {
    // Every local starts at 0. For a field absent from the JSON, the default-argument constructor
    // ignores the local and applies the declared default.
    var grossTotal = 0L
    var grossRefunds = 0L
    var grossDiscounts = 0L
    var grossPromo = 0L
    var netTotal = 0L
    var totalCollected = 0L
    var totalCash = 0L
    var totalSquire = 0L
    var totalPos = 0L
    var totalGiftCard = 0L
    var tips = 0L
    var tax = 0L
    // A set bit marks a property absent from the JSON, which then takes its default value
    var mask0 = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names come back as index -1 and are skipped along with their value, so extra
          // keys in the JSON are tolerated.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected with an exception instead of falling back to 0. A
          // repeated key overwrites the earlier value and clears a bit that is already cleared.
          grossTotal = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grossTotal",
              "grossTotal", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          grossRefunds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grossRefunds",
              "grossRefunds", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          grossDiscounts = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grossDiscounts",
              "grossDiscounts", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          grossPromo = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grossPromo",
              "grossPromo", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          netTotal = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netTotal", "netTotal",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          totalCollected = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCollected",
              "totalCollected", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          totalCash = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCash",
              "totalCash", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          totalSquire = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalSquire",
              "totalSquire", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          totalPos = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPos", "totalPos",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          totalGiftCard = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalGiftCard",
              "totalGiftCard", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          tips = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tips", "tips",
              reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          tax = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tax", "tax", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    // endObject expects the whole object to be consumed, and the loop ensures this by reading or
    // skipping every entry.
    reader.endObject()
    // Equality requires bits 0 to 11 all cleared. Example: with only grossTotal and tax present,
    // 0xffffffff and 0xfffffffe and 0xfffff7ff gives 0xfffff7fe, so the else branch runs.
    return if (mask0 == 0xfffff000.toInt()) {
      SalesMetric.Response(
          grossTotal = grossTotal,
          grossRefunds = grossRefunds,
          grossDiscounts = grossDiscounts,
          grossPromo = grossPromo,
          netTotal = netTotal,
          totalCollected = totalCollected,
          totalCash = totalCash,
          totalSquire = totalSquire,
          totalPos = totalPos,
          totalGiftCard = totalGiftCard,
          tips = tips,
          tax = tax
      )
    } else {
      // Kotlin's default-argument constructor takes the twelve values plus the mask and a marker.
      // Each set bit among the low twelve tells it to use that parameter's declared default, which
      // here is 0.
      val localConstructor: Constructor<SalesMetric.Response> = this.constructorRef
          ?: SalesMetric.Response::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          grossTotal,
          grossRefunds,
          grossDiscounts,
          grossPromo,
          netTotal,
          totalCollected,
          totalCash,
          totalSquire,
          totalPos,
          totalGiftCard,
          tips,
          tax,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null. Every field is written, zeros included, so
   * the output always has all twelve names.
   */
  override fun toJson(writer: JsonWriter, value_: SalesMetric.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("grossTotal")
    longAdapter.toJson(writer, value_.grossTotal)
    writer.name("grossRefunds")
    longAdapter.toJson(writer, value_.grossRefunds)
    writer.name("grossDiscounts")
    longAdapter.toJson(writer, value_.grossDiscounts)
    writer.name("grossPromo")
    longAdapter.toJson(writer, value_.grossPromo)
    writer.name("netTotal")
    longAdapter.toJson(writer, value_.netTotal)
    writer.name("totalCollected")
    longAdapter.toJson(writer, value_.totalCollected)
    writer.name("totalCash")
    longAdapter.toJson(writer, value_.totalCash)
    writer.name("totalSquire")
    longAdapter.toJson(writer, value_.totalSquire)
    writer.name("totalPos")
    longAdapter.toJson(writer, value_.totalPos)
    writer.name("totalGiftCard")
    longAdapter.toJson(writer, value_.totalGiftCard)
    writer.name("tips")
    longAdapter.toJson(writer, value_.tips)
    writer.name("tax")
    longAdapter.toJson(writer, value_.tax)
    writer.endObject()
  }
}
