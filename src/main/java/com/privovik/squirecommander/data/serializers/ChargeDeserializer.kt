/*
 * Builds a Charge from a JSON object whose payment details sit in a nested transaction object.
 * createdAt is passed back to the context, so whichever Date adapter Gson is configured with
 * parses it.
 */
package com.privovik.squirecommander.data.serializers

import com.privovik.squirecommander.data.entity.Charge
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import java.lang.reflect.Type
import java.util.Date

class ChargeDeserializer : JsonDeserializer<Charge> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): Charge? {
        val obj = json?.asJsonObject ?: return null
        val transaction = obj["transaction"].asJsonObject
        // A JSON null maps to null, but unlike chargeId below, an absent key is not caught.
        val tcOfRefund = if(transaction["chargeRefundId"] is JsonNull) null else transaction["chargeRefundId"].asString

        // Both an absent key and a JSON null give a null chargeId.
        var apiChargeId : String? = if (transaction["chargeId"] is JsonNull || transaction["chargeId"] == null) null  else transaction["chargeId"].asString

        // desc falls back to an empty string, while the amounts and transactionType must be
        // present.
        return Charge(
                id = obj["id"].asString,
                desc = if(obj["desc"] is JsonNull || obj["desc"] == null) "" else obj["desc"].asString,
                createdAt = context.deserialize(obj["createdAt"], Date::class.java),
                tipAmount = obj["tipAmount"].asInt,
                paymentMethod = transaction["transactionType"].asString,
                cost = transaction["amount"].asInt,
                refundedAmount = obj["refundedAmount"].asInt,
                chargeId = apiChargeId,
                chargeRefundId = tcOfRefund)
    }
}
