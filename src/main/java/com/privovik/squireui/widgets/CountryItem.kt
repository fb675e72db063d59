/*
 * Holds one country's flag drawable, dialing code, name and ISO code.
 */
package com.privovik.squireui.widgets

import androidx.annotation.DrawableRes

data class CountryItem(
    @DrawableRes val flag: Int,
    val phoneCode: String,
    val countryName: String,
    val countryIsoCode: String
)
