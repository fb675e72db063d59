/*
 * Converts AppointmentDto objects to and from JSON objects for the Moshi library. At construction
 * the adapter takes one delegate adapter per field type from the Moshi instance. fromJson reads
 * each known key into a local variable, then builds the DTO in one of two ways: a direct
 * constructor call, or, when a list field was absent, a reflective call to the constructor that
 * fills defaults. toJson writes the same keys in a fixed order. The JSON names here, not the
 * Kotlin property names, define the wire format, and three of them differ from their properties:
 * recurrEveryNumDays, appointment_service and saleOrderId.
 */
package com.privovik.commander.data.features.appointments

import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The adapter keeps no per-call state, and its only mutable field is the cached reflective
 * constructor, so one instance can serve many reads and writes.
 */
class AppointmentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AppointmentDto>() {
  /**
   * The position of each name is the index selectName returns in fromJson, so reordering,
   * inserting or removing a name means renumbering the when branches to match; for example
   * "appointment_service" at index 12 is the services list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "shopId",
      "dateTime",
      "endTime",
      "isRecurring",
      "status",
      "recurrEveryNumDays",
      "barber",
      "customer",
      "customerNotes",
      "barberNotes",
      "shopNotes",
      "appointment_service",
      "duration",
      "confirmationCode",
      "paymentStatus",
      "totalCost",
      "totalWithTip",
      "refundedAmount",
      "maxRefundAmount",
      "costs",
      "saleOrderId",
      "waiver",
      "noShow",
      "bookedWithAnyBarber",
      "payment",
      "paymentTypes")

  /**
   * Each delegate adapter serves every field of its type, so stringAdapter also reads shopId and
   * confirmationCode; the trailing string is the field name handed to Moshi with the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val utcDateTimeAdapter: JsonAdapter<UtcDateTime> = moshi.adapter(UtcDateTime::class.java,
      emptySet(), "dateTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isRecurring")

  private val statusAdapter: JsonAdapter<Appointment.Status> = moshi.adapter(
      Appointment.Status::class.java, emptySet(), "status")

  /**
   * The boxed Int type lets recurrEveryNumDays be JSON null, and a null value and an absent key
   * both leave recurringPeriod null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "recurringPeriod")

  private val nullableBarberAdapter: JsonAdapter<AppointmentDto.Barber?> = moshi.adapter(
      AppointmentDto.Barber::class.java, emptySet(), "barber")

  private val nullableCustomerAdapter: JsonAdapter<AppointmentDto.Customer?> = moshi.adapter(
      AppointmentDto.Customer::class.java, emptySet(), "customer")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "customerNotes")

  /**
   * A Class object alone cannot carry a list's element type, so Types.newParameterizedType builds
   * List<Service> at runtime; paymentTypes uses the same approach.
   */
  private val listOfServiceAdapter: JsonAdapter<List<AppointmentDto.Service>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, AppointmentDto.Service::class.java), emptySet(),
      "services")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "duration")

  private val paymentStatusAdapter: JsonAdapter<Appointment.PaymentStatus> = moshi.adapter(
      Appointment.PaymentStatus::class.java, emptySet(), "paymentStatus")

  private val nullableCostsDtoAdapter: JsonAdapter<AppointmentDto.CostsDto?> = moshi.adapter(
      AppointmentDto.CostsDto::class.java, emptySet(), "costs")

  /**
   * The boxed Boolean type lets waiver hold JSON null, unlike booleanAdapter, which is built from
   * the primitive type.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "waiver")

  private val nullablePaymentAdapter: JsonAdapter<AppointmentDto.Payment?> = moshi.adapter(
      AppointmentDto.Payment::class.java, emptySet(), "payment")

  private val listOfPaymentTypeAdapter: JsonAdapter<List<Appointment.PaymentType>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Appointment.PaymentType::class.java),
      emptySet(), "paymentTypes")

  @Volatile
  private var constructorRef: Constructor<AppointmentDto>? = null

  /**
   * Capacity 36 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 14
   * for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AppointmentDto").append(')') }

  /**
   * Every local starts null, and required fields are checked only after endObject, so a missing
   * key fails with missingProperty at the end, while a JSON null on a required key fails at once
   * with unexpectedNull.
   */
  override fun fromJson(reader: JsonReader): AppointmentDto {
    var id: String? = null
    var shopId: String? = null
    var dateTime: UtcDateTime? = null
    var endTime: UtcDateTime? = null
    var isRecurring: Boolean? = null
    var status: Appointment.Status? = null
    var recurringPeriod: Int? = null
    var barber: AppointmentDto.Barber? = null
    var customer: AppointmentDto.Customer? = null
    var customerNotes: String? = null
    var barberNotes: String? = null
    var shopNotes: String? = null
    var services: List<AppointmentDto.Service>? = null
    var duration: Int? = null
    var confirmationCode: String? = null
    var paymentStatus: Appointment.PaymentStatus? = null
    var totalCost: Int? = null
    var totalWithTip: Int? = null
    var refundedAmount: Int? = null
    var maxRefundAmount: Int? = null
    var costs: AppointmentDto.CostsDto? = null
    var saleOrderId: String? = null
    var waiver: Boolean? = null
    var noShow: Boolean? = null
    var bookedWithAnyBarber: Boolean? = null
    var payment: AppointmentDto.Payment? = null
    var paymentTypes: List<Appointment.PaymentType>? = null
    // Bit n of mask0 stands for constructor parameter n and starts set, meaning "use the default";
    // only bit 12 (services) and bit 26 (paymentTypes) are ever cleared, so those are the only
    // fields handled through the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matching name in options, or -1 for any key not listed;
      // a repeated key is read again, and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> shopId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopId",
            "shopId", reader)
        2 -> dateTime = utcDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "dateTime", reader)
        3 -> endTime = utcDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
            "endTime", reader)
        4 -> isRecurring = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRecurring",
            "isRecurring", reader)
        5 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        // Nullable fields accept JSON null without error and have no mask bit, so for them an
        // absent key and an explicit null end up the same.
        6 -> recurringPeriod = nullableIntAdapter.fromJson(reader)
        7 -> barber = nullableBarberAdapter.fromJson(reader)
        8 -> customer = nullableCustomerAdapter.fromJson(reader)
        9 -> customerNotes = nullableStringAdapter.fromJson(reader)
        10 -> barberNotes = nullableStringAdapter.fromJson(reader)
        11 -> shopNotes = nullableStringAdapter.fromJson(reader)
        12 -> {
          services = listOfServiceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("services", "appointment_service", reader)
          // Clears bit 12 only after a non-null list was read: 0xffffefff is -1 with 0x1000
          // removed.
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        14 -> confirmationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmationCode", "confirmationCode", reader)
        15 -> paymentStatus = paymentStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentStatus", "paymentStatus", reader)
        16 -> totalCost = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCost",
            "totalCost", reader)
        17 -> totalWithTip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalWithTip", "totalWithTip", reader)
        18 -> refundedAmount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refundedAmount", "refundedAmount", reader)
        19 -> maxRefundAmount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxRefundAmount", "maxRefundAmount", reader)
        20 -> costs = nullableCostsDtoAdapter.fromJson(reader)
        21 -> saleOrderId = nullableStringAdapter.fromJson(reader)
        22 -> waiver = nullableBooleanAdapter.fromJson(reader)
        23 -> noShow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noShow",
            "noShow", reader)
        24 -> bookedWithAnyBarber = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookedWithAnyBarber", "bookedWithAnyBarber", reader)
        25 -> payment = nullablePaymentAdapter.fromJson(reader)
        26 -> {
          paymentTypes = listOfPaymentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentTypes", "paymentTypes", reader)
          // Clears bit 26 (0x04000000), the paymentTypes position; a JSON null here throws before
          // the mask changes.
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        -1 -> {
          // An unknown key is consumed name first, then value, so a nested object or array under
          // it is skipped whole.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 12 and 26 cleared is 0xfbffefff, so this branch runs only when both lists were
    // present; the casts below cannot meet null because each bit is cleared right after a non-null
    // assignment.
    if (mask0 == 0xfbffefff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AppointmentDto(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          shopId = shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
          dateTime = dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader),
          endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
          isRecurring = isRecurring ?: throw Util.missingProperty("isRecurring", "isRecurring", reader),
          status = status ?: throw Util.missingProperty("status", "status", reader),
          recurringPeriod = recurringPeriod,
          barber = barber,
          customer = customer,
          customerNotes = customerNotes,
          barberNotes = barberNotes,
          shopNotes = shopNotes,
          services = services as List<AppointmentDto.Service>,
          duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
          confirmationCode = confirmationCode ?: throw Util.missingProperty("confirmationCode", "confirmationCode", reader),
          paymentStatus = paymentStatus ?: throw Util.missingProperty("paymentStatus", "paymentStatus", reader),
          totalCost = totalCost ?: throw Util.missingProperty("totalCost", "totalCost", reader),
          totalWithTip = totalWithTip ?: throw Util.missingProperty("totalWithTip", "totalWithTip", reader),
          refundedAmount = refundedAmount ?: throw Util.missingProperty("refundedAmount", "refundedAmount", reader),
          maxRefundAmount = maxRefundAmount ?: throw Util.missingProperty("maxRefundAmount", "maxRefundAmount", reader),
          costs = costs,
          saleId = saleOrderId,
          waiver = waiver,
          noShow = noShow ?: throw Util.missingProperty("noShow", "noShow", reader),
          bookedWithAnyBarber = bookedWithAnyBarber ?: throw Util.missingProperty("bookedWithAnyBarber", "bookedWithAnyBarber", reader),
          payment = payment,
          paymentTypes = paymentTypes as List<Appointment.PaymentType>
      )
    }

    // Reached when services, paymentTypes or both were absent. The parameter list mirrors the
    // constructor Kotlin provides for default arguments: the 27 property types in declaration
    // order, then the Int mask and the marker type. Primitive and boxed types must match each
    // property's declared type exactly, or getDeclaredConstructor throws NoSuchMethodException.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        AppointmentDto::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        UtcDateTime::class.java,
        UtcDateTime::class.java,
        Boolean::class.javaPrimitiveType,
        Appointment.Status::class.java,
        Int::class.javaObjectType,
        AppointmentDto.Barber::class.java,
        AppointmentDto.Customer::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        List::class.java,
        Int::class.javaPrimitiveType,
        String::class.java,
        Appointment.PaymentStatus::class.java,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        AppointmentDto.CostsDto::class.java,
        String::class.java,
        Boolean::class.javaObjectType,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        AppointmentDto.Payment::class.java,
        List::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Passing mask0 lets the constructor substitute defaults for each parameter whose bit is still
    // set. For example, with paymentTypes absent, bit 26 stays set and the null passed for
    // paymentTypes is replaced by its default. The trailing null fills the marker parameter.
    // Required fields are still checked first in argument order, so the error names the earliest
    // missing one in this list.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
        dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader),
        endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
        isRecurring ?: throw Util.missingProperty("isRecurring", "isRecurring", reader),
        status ?: throw Util.missingProperty("status", "status", reader),
        recurringPeriod,
        barber,
        customer,
        customerNotes,
        barberNotes,
        shopNotes,
        services,
        duration ?: throw Util.missingProperty("duration", "duration", reader),
        confirmationCode ?: throw Util.missingProperty("confirmationCode", "confirmationCode", reader),
        paymentStatus ?: throw Util.missingProperty("paymentStatus", "paymentStatus", reader),
        totalCost ?: throw Util.missingProperty("totalCost", "totalCost", reader),
        totalWithTip ?: throw Util.missingProperty("totalWithTip", "totalWithTip", reader),
        refundedAmount ?: throw Util.missingProperty("refundedAmount", "refundedAmount", reader),
        maxRefundAmount ?: throw Util.missingProperty("maxRefundAmount", "maxRefundAmount", reader),
        costs,
        saleOrderId,
        waiver,
        noShow ?: throw Util.missingProperty("noShow", "noShow", reader),
        bookedWithAnyBarber ?: throw Util.missingProperty("bookedWithAnyBarber", "bookedWithAnyBarber", reader),
        payment,
        paymentTypes,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppointmentDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 27 keys are written in options order, each through the same delegate that reads it;
    // whether a null from a nullable field shows up as a JSON null depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("shopId")
    stringAdapter.toJson(writer, value_.shopId)
    writer.name("dateTime")
    utcDateTimeAdapter.toJson(writer, value_.dateTime)
    writer.name("endTime")
    utcDateTimeAdapter.toJson(writer, value_.endTime)
    writer.name("isRecurring")
    booleanAdapter.toJson(writer, value_.isRecurring)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    // The property recurringPeriod goes out under the key fromJson reads at index 6, so the output
    // of toJson parses back through fromJson.
    writer.name("recurrEveryNumDays")
    nullableIntAdapter.toJson(writer, value_.recurringPeriod)
    writer.name("barber")
    nullableBarberAdapter.toJson(writer, value_.barber)
    writer.name("customer")
    nullableCustomerAdapter.toJson(writer, value_.customer)
    writer.name("customerNotes")
    nullableStringAdapter.toJson(writer, value_.customerNotes)
    writer.name("barberNotes")
    nullableStringAdapter.toJson(writer, value_.barberNotes)
    writer.name("shopNotes")
    nullableStringAdapter.toJson(writer, value_.shopNotes)
    // services is written as appointment_service, matching index 12 of options, not under its
    // property name.
    writer.name("appointment_service")
    listOfServiceAdapter.toJson(writer, value_.services)
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    writer.name("confirmationCode")
    stringAdapter.toJson(writer, value_.confirmationCode)
    writer.name("paymentStatus")
    paymentStatusAdapter.toJson(writer, value_.paymentStatus)
    writer.name("totalCost")
    intAdapter.toJson(writer, value_.totalCost)
    writer.name("totalWithTip")
    intAdapter.toJson(writer, value_.totalWithTip)
    writer.name("refundedAmount")
    intAdapter.toJson(writer, value_.refundedAmount)
    writer.name("maxRefundAmount")
    intAdapter.toJson(writer, value_.maxRefundAmount)
    writer.name("costs")
    nullableCostsDtoAdapter.toJson(writer, value_.costs)
    // saleId is written under saleOrderId, the name fromJson maps back to saleId.
    writer.name("saleOrderId")
    nullableStringAdapter.toJson(writer, value_.saleId)
    writer.name("waiver")
    nullableBooleanAdapter.toJson(writer, value_.waiver)
    writer.name("noShow")
    booleanAdapter.toJson(writer, value_.noShow)
    writer.name("bookedWithAnyBarber")
    booleanAdapter.toJson(writer, value_.bookedWithAnyBarber)
    writer.name("payment")
    nullablePaymentAdapter.toJson(writer, value_.payment)
    writer.name("paymentTypes")
    listOfPaymentTypeAdapter.toJson(writer, value_.paymentTypes)
    // Closes the object opened by beginObject above; if a delegate throws partway through, the
    // writer is left holding a partial object.
    writer.endObject()
  }
}
