package com.privovik.squirecommander.network.models

import com.google.gson.annotations.SerializedName

/**
 * A new client of the barber, as the backend creates it.
 */
data class NewCustomerRequest(
        val firstName: String,
        val lastName: String,
        val gender: String,
        @SerializedName("phone") val phoneNumber: String,
        val email: String
)
