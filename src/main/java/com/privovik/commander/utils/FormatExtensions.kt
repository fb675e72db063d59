/*
 * Formats a number in US national style, returning the input unchanged if parsing or formatting
 * throws.
 */
package com.privovik.commander.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil

fun PhoneNumberUtil.formatPhoneIfPossible(phone: String?): String? {
    return try {
        format(parse(phone, "US"), PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
    } catch (e: Exception) {
        phone
    }
}
