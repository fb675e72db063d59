/*
 * Reads a Promocode from a wrapper's customer_promo object, taking code, value, kind and
 * isSquirePromo from its nested promo object.
 */
package com.privovik.squirecommander.data.serializers

import com.privovik.squirecommander.data.entity.Promocode
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class PromoCodeDeserializer : JsonDeserializer<Promocode> {
   override fun deserialize(
           json: JsonElement?,
           typeOfT: Type?,
           context: JsonDeserializationContext?
   ): Promocode? {

      val obj = json?.asJsonObject
      val customerPromo = obj?.get("customer_promo")?.asJsonObject

      // Only a null input or a missing customer_promo key gives null; a JSON null value fails on
      // asJsonObject.
      if(customerPromo == null){
         return null
      }else{
         val promo = customerPromo["promo"].asJsonObject

         return Promocode(id = customerPromo["id"].asString,
                 code = promo["code"].asString,
                 value = promo["value"].asInt,
                 kind = promo["kind"].asInt,
                 isSquirePromo = promo["isSquirePromo"].asBoolean,
                 redeemed = customerPromo["redeemed"].asBoolean)
      }

   }
}
