/*
 * Serializable customer model built from a data-layer Customer, replacing each null text field
 * with an empty string; only id may stay null.
 */
package com.privovik.squirecommander.domain.entity

import com.privovik.squirecommander.data.entity.Customer
import java.io.Serializable

data class CustomerDomain(
    val id: String?,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val gender: String = "male"
) : Serializable {
    companion object {
        /**
         * Gender is passed explicitly, so a null gender becomes an empty string, not the default
         * male.
         */
        fun fromCustomer(customer: Customer): CustomerDomain {
            return CustomerDomain(
                id = customer.id,
                firstName = customer.firstName ?: "",
                lastName = customer.lastName ?: "",
                email = customer.email ?: "",
                phone = customer.phone ?: "",
                gender = customer.gender ?: ""
            )
        }
    }
}
