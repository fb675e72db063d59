/*
 * Converts VerifyPasswordRequest to and from JSON by hand-reading fields. fromJson tracks in a bit
 * mask whether login appeared. When it did, the plain constructor is used. Otherwise the
 * defaulting constructor is found by reflection, and it fills in login's default. toJson always
 * writes all three fields.
 */
package com.privovik.commander.data.features.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerifyPasswordRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyPasswordRequest>() {
  /**
   * The order here fixes the selectName results: 0 for the token, 1 for password, 2 for login.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("passwordResetToken", "password",
      "login")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "passwordResetToken")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "login")

  /**
   * Volatile so a constructor cached by one thread is seen by others; two threads racing only look
   * it up twice.
   */
  @Volatile
  private var constructorRef: Constructor<VerifyPasswordRequest>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("VerifyPasswordRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): VerifyPasswordRequest {
    var passwordResetToken: String? = null
    var password: String? = null
    // The value false is only a placeholder; if login never appears, the defaulting constructor
    // ignores it.
    var login: Boolean? = false
    // Every bit is set at first, and a set bit means use the default. Bit 2 stands for login.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> passwordResetToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("passwordResetToken", "passwordResetToken", reader)
        1 -> password = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("password", "password", reader)
        2 -> {
          login = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("login", "login", reader)
          // Clearing bit 2 records that login was present: -1 and not 0x4 gives 0xfffffffb.
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffb only when login was read, so every value is known and no defaults
    // are needed.
    if (mask0 == 0xfffffffb.toInt()) {
      return VerifyPasswordRequest (
          passwordResetToken = passwordResetToken ?:
              throw Util.missingProperty("passwordResetToken", "passwordResetToken", reader),
          password = password ?: throw Util.missingProperty("password", "password", reader),
          login = login!!
      )
    } else {
      // The extra Int and marker parameters select the constructor that takes a default mask.
      val localConstructorRef = this.constructorRef
          ?: VerifyPasswordRequest::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing mask0 with bit 2 still set makes the constructor use login's default of true. A
      // missing token or password still throws.
      return localConstructorRef.newInstance(
          passwordResetToken ?: throw Util.missingProperty("passwordResetToken", "passwordResetToken", reader),
          password ?: throw Util.missingProperty("password", "password", reader),
          login,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VerifyPasswordRequest?) {
    if (value_ == null) {
      // A null value throws instead of writing JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("passwordResetToken")
    stringAdapter.toJson(writer, value_.passwordResetToken)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("login")
    booleanAdapter.toJson(writer, value_.login)
    writer.endObject()
  }
}
