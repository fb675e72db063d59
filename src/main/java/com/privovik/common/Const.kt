/*
 * App-wide constants: a backend response code, throttle, delay and animation timings, legal and
 * registration URLs, and a default currency.
 */
package com.privovik.common

import java.util.Currency

object Const {
    const val BE_CODE_NEED_CONFIRMATION_TO_BOOK = 406

    const val defaultThrottleDelay: Long = 300L
    const val minimalDelay: Long = 2L
    const val defaultAnimationDuration: Long = 150L
    const val TERMS_LINK: String = "https://barbershop-app.example/terms-of-service"
    const val PRIVACY_LINK: String = "https://barbershop-app.example/privacy-policy"
    const val commanderRegistrationLink: String = "https://www.barbershop-app.example/barber-register?referrer=androidapp"

    /**
     * Unlike the const values, this is resolved at runtime, when Const is first initialized.
     */
    val defaultCurrency: Currency = Currency.getInstance("usd")
}
