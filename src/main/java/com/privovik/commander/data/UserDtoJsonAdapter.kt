/*
 * Converts between JSON objects and UserDto with Moshi. fromJson reads the six known keys through
 * adapters that Moshi resolves once in the constructor, and toJson writes them back in a fixed
 * order. While reading, a bit mask records which keys arrived. If all six did, UserDto is built
 * directly; otherwise a constructor found by reflection takes the mask and fills in the absent
 * ones. That constructor is looked up the first time it is needed and cached in constructorRef for
 * later calls.
 */
package com.privovik.commander.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserDto>() {
    /**
     * selectName returns a name's index in this list, so the when branches in fromJson must keep
     * the same order. Reordering only one of them would send values into the wrong variables.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "username", "kind", "isTmpPassword", "enabled", "barbers")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "kind")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isTmpPassword")
    private val listOfUserBarberAdapter: JsonAdapter<List<UserBarber>> =
            moshi.adapter<List<UserBarber>>(Types.newParameterizedType(List::class.java,
            UserBarber::class.java), emptySet(), "barbers")

    @Volatile
    private var constructorRef: Constructor<UserDto>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("UserDto").append(')') }

    override fun fromJson(reader: JsonReader): UserDto {
        reader.beginObject()
        // Starts with every bit set, and each key that is read clears its own bit, from id at bit
        // 0 to barbers at bit 5. A set bit among the low six therefore means that parameter was
        // absent. A repeated key clears a bit that is already clear, and its later value replaces
        // the earlier one.
        var mask0 = -1
        var id: String? = null
        var username: String? = null
        // These placeholders are non-null so that newInstance can unbox them into the int and
        // boolean parameters even when the key was absent. The set mask bit then tells the
        // constructor to use its default instead.
        var kind: Int? = 0
        var isTmpPassword: Boolean? = false
        var enabled: Boolean? = false
        var barbers: List<UserBarber>? = null
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here rather than falling back to a
                    // default. Only a missing key leaves the bit set.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    username = stringAdapter.fromJson(reader)
                    if (username == null) {
                        throw Util.unexpectedNull("username", "username", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    kind = intAdapter.fromJson(reader)
                    if (kind == null) {
                        throw Util.unexpectedNull("kind", "kind", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    isTmpPassword = booleanAdapter.fromJson(reader)
                    if (isTmpPassword == null) {
                        throw Util.unexpectedNull("isTmpPassword", "isTmpPassword", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    barbers = listOfUserBarberAdapter.fromJson(reader)
                    if (barbers == null) {
                        throw Util.unexpectedNull("barbers", "barbers", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","username":"b"} clears bits 0 and 1, leaving 0xfffffffc. That differs
        // from 0xffffffc0, so the reflective branch runs with kind, the flags and barbers taken
        // from defaults. Only when all six bits are clear does the direct call run.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constuctor directly
            return UserDto(
                    id = id as String,
                    username = username as String,
                    kind = kind!!,
                    isTmpPassword = isTmpPassword!!,
                    enabled = enabled!!,
                    barbers = barbers as List<UserBarber>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserDto> = this.constructorRef ?:
                UserDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.java, Boolean::class.java, Boolean::class.java, List::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the lookup's parameter order: the six values, then the mask for the
            // Integer.TYPE parameter, then null for the marker parameter.
            return localConstructor.newInstance(
		        id,
		        username,
		        kind,
		        isTmpPassword,
		        enabled,
		        barbers,
		        mask0,
		        null
		    )
        }
    }

    /**
     * Writes every property under the same names fromJson reads, so output read back by this
     * adapter takes the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: UserDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("kind")
        intAdapter.toJson(writer, value_.kind)
        writer.name("isTmpPassword")
        booleanAdapter.toJson(writer, value_.isTmpPassword)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("barbers")
        listOfUserBarberAdapter.toJson(writer, value_.barbers)
        writer.endObject()
    }
}
