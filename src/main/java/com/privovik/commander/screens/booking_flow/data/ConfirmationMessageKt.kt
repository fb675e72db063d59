/*
 * Turns a confirmation choice into a request body, e.g. Yes gives "yes".
 */
package com.privovik.commander.screens.booking_flow.data

import java.util.Locale

fun ConfirmationMessage.toRequest(): Confirmations =
    Confirmations(this.name.lowercase(Locale.getDefault()))
