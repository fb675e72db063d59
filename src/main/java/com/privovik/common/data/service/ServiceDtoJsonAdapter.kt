/*
 * Converts ServiceDto to and from a JSON object using Moshi. fromJson matches each key against
 * options by index, decodes the value with the adapter held for that field, and keeps it in a
 * local variable. Once the object closes, it builds the ServiceDto through the plain constructor,
 * or through the reflective defaults constructor cached in constructorRef when barber_service
 * never appeared. toJson writes all thirteen keys in a fixed order with the same adapters. The
 * adapters are fetched once from the given Moshi, which must be able to supply adapters for
 * TaxDto, CategoryDto and BarberServiceDto.
 */
package com.privovik.common.data.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceDto>() {

    /**
     * Each name's position here is the index that selectName returns, so the when branches in
     * fromJson depend on this order; the entries are JSON keys, not property names.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "cost", "isShopService", "duration", "desc", "order", "taxes", "categories", "barber_service", "enabled", "kioskEnabled", "requiresPrepaid")
    /**
     * Shared by id and name; it yields null only for a JSON null, which fromJson turns into an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, setOf(), "cost")
    /**
     * Shared by isShopService, enabled, kioskEnabled and requiresPrepaid; the boxed type lets a
     * JSON null decode to null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, setOf(), "isShopService")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, setOf(), "duration")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "description")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Integer::class.java, setOf(), "order")
    private val nullableListOfTaxDtoAdapter: JsonAdapter<List<TaxDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TaxDto::class.java), setOf(), "taxes")
    private val nullableListOfCategoryDtoAdapter: JsonAdapter<List<CategoryDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CategoryDto::class.java), setOf(), "categories")
    private val nullableBarberServiceDtoAdapter: JsonAdapter<ServiceDto.BarberServiceDto?> =
        moshi.adapter(ServiceDto.BarberServiceDto::class.java, setOf(), "barberService")

    @Volatile
    private var constructorRef: Constructor<ServiceDto>? = null
    override fun toString(): String {
        val sb = StringBuilder(32)
        sb.append("GeneratedJsonAdapter(").append("ServiceDto").append(')')
        return sb.toString()
    }

    /**
     * A required field (id, name, cost, duration) given as JSON null throws unexpectedNull at that
     * key, while a missing one throws missingProperty after the object ends; a repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ServiceDto {
        reader.beginObject()
        // All bits set means every defaulted parameter still needs its default; only bit 9 (0x200,
        // barberService) is ever cleared.
        var mask0 = -1
        var _id: String? = null
        var _name: String? = null
        var _cost: Long? = null
        var _isShopService: Boolean? = null
        var _duration: Int? = null
        var _description: String? = null
        var _order: Int? = null
        var _taxes: List<TaxDto>? = null
        var _categories: List<CategoryDto>? = null
        var _barberService: ServiceDto.BarberServiceDto? = null
        var _isEnabled: Boolean? = null
        var _isKioskMode: Boolean? = null
        var _isPrepaidOnly: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their value, whatever its shape.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> {
                    _cost = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost", reader)
                }
                3 -> {
                    _isShopService = nullableBooleanAdapter.fromJson(reader)
                }
                4 -> _duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                5 -> {
                    _description = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    _order = nullableIntAdapter.fromJson(reader)
                }
                7 -> _taxes = nullableListOfTaxDtoAdapter.fromJson(reader)
                8 -> {
                    _categories = nullableListOfCategoryDtoAdapter.fromJson(reader)
                    // null values are stored, we don't error on unexpected null!
                }
                9 -> {
                    _barberService = nullableBarberServiceDtoAdapter.fromJson(reader)
                    // Cleared whenever the key appears, even with a null value, so barberService
                    // counts as supplied.
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> _isEnabled = nullableBooleanAdapter.fromJson(reader)
                11 -> _isKioskMode = nullableBooleanAdapter.fromJson(reader)
                12 -> _isPrepaidOnly = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: with barber_service present, mask0 is -1 with bit 9 cleared, which is
        // 0xfffffdff, so this branch runs; without it mask0 stays -1 and the reflective branch
        // sets barberService to its default of null.
        if (mask0 == 0xfffffdff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ServiceDto(
                _id ?: throw Util.missingProperty("id", "id", reader),
                _name ?: throw Util.missingProperty("name", "name", reader),
                _cost ?: throw Util.missingProperty("cost", "cost", reader),
                _isShopService,
                _duration ?: throw Util.missingProperty("duration", "duration", reader),
                _description,
                _order,
                _taxes,
                _categories,
                _barberService,
                _isEnabled,
                _isKioskMode,
                _isPrepaidOnly,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Must match the defaults constructor exactly: the thirteen property types in
                // order, then the Int mask and the marker; a change to ServiceDto's constructor
                // needs the same change here, or the lookup throws NoSuchMethodException.
                localConstructor = ServiceDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, Long::class.javaPrimitiveType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java, Integer::class.java, List::class.java, List::class.java, ServiceDto.BarberServiceDto::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // mask0 is passed as the mask, so a set bit 9 makes the constructor use
            // barberService's default; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                _id ?: throw Util.missingProperty("id", "id", reader),
                _name ?: throw Util.missingProperty("name", "name", reader),
                _cost ?: throw Util.missingProperty("cost", "cost", reader),
                _isShopService,
                _duration ?: throw Util.missingProperty("duration", "duration", reader),
                _description,
                _order,
                _taxes,
                _categories,
                _barberService,
                _isEnabled,
                _isKioskMode,
                _isPrepaidOnly,
                mask0,
                null,
            )
        }
    }

    /**
     * Keys go out in the same order as options, nullable fields included, each through the adapter
     * used to read it.
     */
    override fun toJson(writer: JsonWriter, value_: ServiceDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("cost")
        longAdapter.toJson(writer, value_.cost)
        writer.name("isShopService")
        nullableBooleanAdapter.toJson(writer, value_.isShopService)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.name("desc")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.name("taxes")
        nullableListOfTaxDtoAdapter.toJson(writer, value_.taxes)
        writer.name("categories")
        nullableListOfCategoryDtoAdapter.toJson(writer, value_.categories)
        writer.name("barber_service")
        nullableBarberServiceDtoAdapter.toJson(writer, value_.barberService)
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("kioskEnabled")
        nullableBooleanAdapter.toJson(writer, value_.isKioskMode)
        writer.name("requiresPrepaid")
        nullableBooleanAdapter.toJson(writer, value_.isPrepaidOnly)
        writer.endObject()
    }
}
