/*
 * Converts UserBarber.Permissions, made of nine nested permission groups, to and from JSON with
 * Moshi. Each group has its own adapter, obtained from Moshi once when this adapter is made.
 * fromJson routes each known key to its group and skips unknown keys. It requires all nine groups
 * to be present and non-null. toJson writes them in the same fixed order as the key list.
 */
package com.privovik.commander.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserBarber_PermissionsJsonAdapter(moshi: Moshi) : JsonAdapter<UserBarber.Permissions>() {
  /**
   * Position in this list is the index selectName returns and the branch taken in fromJson:
   * clients is 0 and appointments is 8. A new group needs its key here, plus a branch, a local, a
   * constructor argument and a write in toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clients", "profile", "reports", "register", "services", "workHours", "bankAccount", "supplyStore", "appointments")

  /**
   * The nine adapters are looked up at construction, one per group type. A type Moshi cannot
   * handle therefore fails when this adapter is created, not on the first read.
   */
  private val clientsAdapter: JsonAdapter<UserBarber.Permissions.Clients> = moshi.adapter(UserBarber.Permissions.Clients::class.java, emptySet(),
      "clients")

  private val profileAdapter: JsonAdapter<UserBarber.Permissions.Profile> = moshi.adapter(UserBarber.Permissions.Profile::class.java, emptySet(),
      "profile")

  private val reportsAdapter: JsonAdapter<UserBarber.Permissions.Reports> = moshi.adapter(UserBarber.Permissions.Reports::class.java, emptySet(),
      "reports")

  private val registerAdapter: JsonAdapter<UserBarber.Permissions.Register> = moshi.adapter(UserBarber.Permissions.Register::class.java, emptySet(),
      "register")

  private val servicesAdapter: JsonAdapter<UserBarber.Permissions.Services> = moshi.adapter(UserBarber.Permissions.Services::class.java, emptySet(),
      "services")

  private val workHoursAdapter: JsonAdapter<UserBarber.Permissions.WorkHours> = moshi.adapter(UserBarber.Permissions.WorkHours::class.java, emptySet(),
      "workHours")

  private val bankAccountAdapter: JsonAdapter<UserBarber.Permissions.BankAccount> = moshi.adapter(UserBarber.Permissions.BankAccount::class.java, emptySet(),
      "bankAccount")

  private val supplyStoreAdapter: JsonAdapter<UserBarber.Permissions.SupplyStore> = moshi.adapter(UserBarber.Permissions.SupplyStore::class.java, emptySet(),
      "supplyStore")

  private val appointmentsAdapter: JsonAdapter<UserBarber.Permissions.Appointments> = moshi.adapter(UserBarber.Permissions.Appointments::class.java, emptySet(),
      "appointments")

  /**
   * 44 is the exact length of the result: 21 prefix characters, 22 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UserBarber.Permissions").append(')') }

  override fun fromJson(reader: JsonReader): UserBarber.Permissions {
    var clients: UserBarber.Permissions.Clients? = null
    var profile: UserBarber.Permissions.Profile? = null
    var reports: UserBarber.Permissions.Reports? = null
    var register: UserBarber.Permissions.Register? = null
    var services: UserBarber.Permissions.Services? = null
    var workHours: UserBarber.Permissions.WorkHours? = null
    var bankAccount: UserBarber.Permissions.BankAccount? = null
    var supplyStore: UserBarber.Permissions.SupplyStore? = null
    var appointments: UserBarber.Permissions.Appointments? = null
    // beginObject fails unless the next token opens an object, so anything else for the whole
    // permissions value is rejected here.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each known key replaces its local; if clients appears twice, the second value wins.
        0 -> clients = clientsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clients",
            "clients", reader)
        1 -> profile = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile",
            "profile", reader)
        2 -> reports = reportsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reports",
            "reports", reader)
        3 -> register = registerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("register",
            "register", reader)
        4 -> services = servicesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("services",
            "services", reader)
        5 -> workHours = workHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workHours",
            "workHours", reader)
        6 -> bankAccount = bankAccountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bankAccount",
            "bankAccount", reader)
        7 -> supplyStore = supplyStoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supplyStore",
            "supplyStore", reader)
        8 -> appointments = appointmentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appointments",
            "appointments", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absences are detected only here. An object that has eight groups but lacks appointments
    // reads through, then fails naming appointments.
    return UserBarber.Permissions(
        clients = clients ?: throw Util.missingProperty("clients", "clients", reader),
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader),
        reports = reports ?: throw Util.missingProperty("reports", "reports", reader),
        register = register ?: throw Util.missingProperty("register", "register", reader),
        services = services ?: throw Util.missingProperty("services", "services", reader),
        workHours = workHours ?: throw Util.missingProperty("workHours", "workHours", reader),
        bankAccount = bankAccount ?: throw Util.missingProperty("bankAccount", "bankAccount", reader),
        supplyStore = supplyStore ?: throw Util.missingProperty("supplyStore", "supplyStore", reader),
        appointments = appointments ?: throw Util.missingProperty("appointments", "appointments", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserBarber.Permissions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as the options list, clients first and appointments last.
    writer.beginObject()
    writer.name("clients")
    // Each group is written by its own adapter, so that adapter, not this one, decides the nested
    // object's layout.
    clientsAdapter.toJson(writer, value_.clients)
    writer.name("profile")
    profileAdapter.toJson(writer, value_.profile)
    writer.name("reports")
    reportsAdapter.toJson(writer, value_.reports)
    writer.name("register")
    registerAdapter.toJson(writer, value_.register)
    writer.name("services")
    servicesAdapter.toJson(writer, value_.services)
    writer.name("workHours")
    workHoursAdapter.toJson(writer, value_.workHours)
    writer.name("bankAccount")
    bankAccountAdapter.toJson(writer, value_.bankAccount)
    writer.name("supplyStore")
    supplyStoreAdapter.toJson(writer, value_.supplyStore)
    writer.name("appointments")
    appointmentsAdapter.toJson(writer, value_.appointments)
    writer.endObject()
  }
}
