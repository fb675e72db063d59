/*
 * Puts a barber's non-null first and last names on separate lines and trims trailing newlines.
 */
package com.privovik.commander.screens.home.profile

import com.privovik.commander.data.UserBarber

val UserBarber.splittableName: String
    get() = listOfNotNull(
        firstName,
        lastName,
    ).joinToString("\n").trimEnd('\n')
