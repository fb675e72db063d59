/*
 * Converts libphonenumber numbers to and from "+"-prefixed international strings. Parsing returns
 * null for blank input, for text without a leading "+", and for text the library rejects, logging
 * the latter two through Timber.
 */
@file:JvmName("PhoneKt")

package com.privovik.common

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import timber.log.Timber

const val USA_PHONE_CODE = "1"

fun Phonenumber.PhoneNumber.international() : String {
    val code = countryCode.toString()
    // Joins the country code and the national significant number, so code 1 with 2025550123
    // becomes "+12025550123".
    val nationalNumber = PhoneNumberUtil.getInstance().getNationalSignificantNumber(this)
    return "+${code}${nationalNumber}"
}

fun String?.parseInternationalPhone(): Phonenumber.PhoneNumber? {
    return if(this.isNullOrBlank()) {
        null
    }else if(! this.startsWith("+")){
        Timber.w(IllegalArgumentException("$this is not international formatted phone"))
        null
    }else{
        try {
            PhoneNumberUtil.getInstance()
                .parse(this, null)
        }catch (e: NumberParseException){
            Timber.w(e)
            null
        }
    }
}
