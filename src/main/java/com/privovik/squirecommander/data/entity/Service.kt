/*
 * Defines a service record that Gson fills from JSON using the keys named in each SerializedName
 * annotation and that Realm stores with id as its primary key. barberOrder gives a sort value that
 * comes from the attached barberService when present.
 */
package com.privovik.squirecommander.data.entity

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The class is open and every constructor parameter has a default, which gives Realm the
 * subclassable class and no-argument constructor it requires.
 */
open class Service (
    @PrimaryKey @SerializedName("id") var id:String = "",
    @SerializedName("requiresPrepaid") var requiresPrepaid:Boolean = false,
    @SerializedName("cost") var cost:Int = 0,
    @SerializedName("kind") var kind:Int = 0,
    @SerializedName("isShopService") var isShopService:Boolean = false,
    @SerializedName("cleanupDuration") var cleanupDuration:Int = 0,
    @SerializedName("costWithTaxes") var costWithTaxes:Int = 0,
    @SerializedName("enabled") var enabled:Boolean = false,
    @SerializedName("duration") var duration:Int = 0,
    @SerializedName("kioskEnabled") var kioskEnabled:Boolean = false,
    @SerializedName("createdAt") var createdAt:String = "",
    @SerializedName("deletedAt") var deletedAt:String? = null,
    @SerializedName("costWithoutTaxes") var costWithoutTaxes:Int = 0,
    @SerializedName("taxId") var taxId:String? = null,
    @SerializedName("name") var name:String = "",
    @SerializedName("taxAmount") var taxAmount:Int = 0,
    @SerializedName("serviceCategoryId") var serviceCategoryId:String? = null,
    @SerializedName("desc") var desc:String? = null,
    @SerializedName("order") var order:Int = 0,
    @SerializedName("barber_service") var barberService:BarberService? = null
):RealmObject() {
    /**
     * Example: with barberService null and order 5 the result is 5, but with a barberService whose
     * order is 2 the result is 2.
     */
    fun barberOrder():Int {
        return if (barberService == null) {
            order
        } else {
            // The !! is needed because barberService is a mutable var, so Kotlin cannot smart-cast
            // it after the null check.
            barberService!!.order
        }
    }
}
