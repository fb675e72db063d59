/*
 * Turns a nested account JSON object into a BankAccount for Gson, taking id, number and ein from
 * the top level, holder data from details.legal_entity and bank data from the first entry of
 * details.external_accounts.data. Optional text goes through asStringOr, which turns a missing or
 * JSON null element into a default.
 */
package com.privovik.squirecommander.data.serializers

import com.privovik.squirecommander.data.entity.BankAccount
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BankAccountDeserializer : JsonDeserializer<BankAccount> {
   override fun deserialize(
           json: JsonElement?,
           typeOfT: Type?,
           context: JsonDeserializationContext?
   ): BankAccount? {


      // A null input yields null, but a missing details, legal_entity, dob, address or
      // external_accounts key fails on the calls below.
      var obj = json?.asJsonObject ?: return null

      val details = obj["details"].asJsonObject
      val legalEntity = details["legal_entity"].asJsonObject
      val dob = legalEntity["dob"].asJsonObject
      val address = legalEntity["address"].asJsonObject
      val externalAccounts = details["external_accounts"].asJsonObject
      // Only the first external account is read, so an empty data array fails.
      val externalAccount = externalAccounts["data"].asJsonArray[0].asJsonObject

      val personalEmail = legalEntity["personal_email"].asStringOr("")
      val personalPhoneNumber = legalEntity["personal_phone_number"].asStringOr("")


      // id, names, type, birth date parts and verification status are required; connectedID and
      // personalID are always empty here.
      return BankAccount(
              id = obj["id"].asString,
              firstName = legalEntity["first_name"].asString,
              lastName = legalEntity["last_name"].asString,
              connectedID = "",
              kind = legalEntity["type"].asString,
              number = obj["number"]?.asString ?: "",
              personalID = "",
              birthDay = dob["day"].asInt,
              birthMonth = dob["month"].asInt,
              birthYear = dob["year"].asInt,
              businessName = legalEntity["business_name"].asStringOr(""),
              street = address["line1"].asStringOr(""),
              city = address["city"].asStringOr(""),
              state = address["state"].asStringOr(""),
              zipCode = address["postal_code"].asStringOr(""),
              ein = obj["ein"]?.asString ?: "",
              status = legalEntity["verification"].asJsonObject["status"].asString,
              routingNumber = externalAccount["routing_number"].asStringOr(""),
              last4 = externalAccount["last4"].asStringOr(""),
              bankName = externalAccount["bank_name"].asStringOr(""),
              email = personalEmail,
              phone = personalPhoneNumber
      )
   }

}

// Falls back to defaultValue when the element is missing or JSON null
internal fun JsonElement?.asStringOr(defaultValue: String) : String {
   // For example, a missing element or JSON null gives defaultValue, while the number 5 gives "5".
   return this?.let { if (this.isJsonNull) defaultValue else this.asString } ?: defaultValue
}
