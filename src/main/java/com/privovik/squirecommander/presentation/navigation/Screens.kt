/*
 * Holds the string keys that identify screens for Cicerone navigation. A navigator compares the
 * key it receives against these values to decide which fragment to build. Each value must
 * therefore stay unique, and a key with no matching branch in that navigator throws.
 */
package com.privovik.squirecommander.presentation.navigation

object Screens {
    const val SIGN_IN = "sign in"
    const val HOME = "home"
    const val SETTINGS = "settings"
    const val APPOINTMENTS = "appointments"
    const val APPOINTMENTS_DETAILS = "appointments details"
    const val CLIENTS = "clients"
    const val CLIENT_DETAILS = "client details"
    const val NEW_CLIENT = "new client"
    const val PAY = "pay appointment"
    const val CUSTOM_CHARGE = "custom charge"
    const val SALE_CHARGE = "sale charge"
    const val SCHEDULE = "schedule"
    const val CHOOSE_TIME = "choose time"
    const val SELECT_BARBER = "select barber"
    const val ONBOARD = "onboard"
    const val CHANGE_PASS = "change password"
    const val NEW_APPOINTMENT = "new appointment"
    const val BLOCK_TIME = "block time"
    const val SELF_ONBOARD = "self_onboard"
    const val TOS = "termsofservice"
    const val BROWSER = "browser"
    const val PAYMENTS = "payments"
    const val SQUIRE_CARD = "squire card"
    const val SERVICES = "services"
    const val SERVICE_DETAILS = "services details"
    const val PROFILE = "profile"
    /**
     * Unlike most keys here, these two are upper-case. Only string equality matters to the shown
     * navigator, so the format itself carries no meaning.
     */
    const val INSTANT_PAYOUT = "INSTANT_PAYOUT"
    const val CREATE_CARD = "CREATE_CARD"
    const val BANK_ACCOUNT = "bank account"
    const val RESTORE_PASS = "restore password"
    const val TEMP_PASSWORD = "temp password"
}
