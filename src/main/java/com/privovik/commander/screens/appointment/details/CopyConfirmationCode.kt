/*
 * Puts the given confirmation code on the system clipboard as plain text with no label.
 */
package com.privovik.commander.screens.appointment.details

import android.content.ClipData

suspend fun AppointmentDetails.Deps.copyConfirmationCode(code: String) =
    clipboardManager.setPrimaryClip(
        ClipData.newPlainText(null, code)
    )
