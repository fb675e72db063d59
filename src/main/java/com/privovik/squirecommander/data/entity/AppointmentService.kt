/*
 * Realm-stored service entry of an appointment, filled from JSON by Gson.
 */
package com.privovik.squirecommander.data.entity

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Open, with every parameter defaulted, so Realm can subclass it and build it without arguments.
 */
open class AppointmentService(
        @PrimaryKey @SerializedName("id") var id: String = "",
        @SerializedName("cost")  var cost: Int = 0,
        @SerializedName("duration")     var duration: Int = 0,
        @SerializedName("service") var service: Service? = null,
        @SerializedName("name") var name: String = ""
) : RealmObject()
