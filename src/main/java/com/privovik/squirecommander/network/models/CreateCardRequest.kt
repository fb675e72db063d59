/*
 * Card fields for a create-card request, defaulting to empty strings and zeros.
 */
package com.privovik.squirecommander.network.models

data class CreateCardRequest(
        var number: String = "",
        var exp_month: Int = 0,
        var exp_year: Int = 0,
        var cvc: String = "",
        var address_zip: String = "")
