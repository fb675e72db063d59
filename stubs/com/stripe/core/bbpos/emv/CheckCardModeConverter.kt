// Stand-in for Stripe Terminal's com.stripe.core.bbpos.emv.CheckCardModeConverter (not served at
// 2.x): translates between the enabled card interfaces and a BBPOS check-card mode.
package com.stripe.core.bbpos.emv

import com.stripe.bbpos.bbdevice.BBDeviceController.CheckCardMode
import com.stripe.core.hardware.ReaderConfiguration.ReaderType

object CheckCardModeConverter {
    private val modes = mapOf(
        setOf(ReaderType.MSR) to CheckCardMode.SWIPE,
        setOf(ReaderType.ICC) to CheckCardMode.INSERT,
        setOf(ReaderType.NFC) to CheckCardMode.TAP,
        setOf(ReaderType.MSR, ReaderType.ICC) to CheckCardMode.SWIPE_OR_INSERT,
        setOf(ReaderType.MSR, ReaderType.NFC) to CheckCardMode.SWIPE_OR_TAP,
        setOf(ReaderType.ICC, ReaderType.NFC) to CheckCardMode.INSERT_OR_TAP,
        setOf(ReaderType.MSR, ReaderType.ICC, ReaderType.NFC) to CheckCardMode.SWIPE_OR_INSERT_OR_TAP
    )

    fun toCheckCardMode(readers: Set<ReaderType>): CheckCardMode =
        modes[readers] ?: throw IllegalArgumentException("No card interface is enabled")

    fun toReaderConfiguration(checkCardMode: CheckCardMode): Set<ReaderType> =
        modes.entries.first { it.value == checkCardMode }.key
}
