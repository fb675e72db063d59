// Stand-in for Stripe Terminal's hardware layer, com.stripe.core.hardware (not served at 2.x): the
// reader kinds and controller types that the project's com.stripe.core.bbpos controllers build on.
package com.stripe.core.hardware

import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.hardware.emv.CombinedKernelInterface
import java.util.Currency

sealed class Reader {
    class SerialReader : Reader()

    /** device is the reader's Bluetooth address. */
    class BluetoothReader(val device: String) : Reader()
}

interface ReaderConnectionController {
    fun connect(reader: Reader)
    fun disconnect(reader: Reader)
}

interface ReaderInfoController {
    fun requestReaderInfo()
}

/** Switches a reader's card interfaces on for a payment and off again. */
abstract class ReaderController(protected val kernelInterface: CombinedKernelInterface) {
    fun startPaymentCollection(configuration: ReaderConfiguration) = enableDevice(configuration)

    fun stopPaymentCollection(cardStatus: CardStatus) = disableDevice(cardStatus)

    protected abstract fun enableDevice(configuration: ReaderConfiguration)

    protected abstract fun disableDevice(cardStatus: CardStatus)
}

/** What a payment asks of the reader. The amount is in minor units; no currency means USD. */
class ReaderConfiguration(
    val readersEnabled: Set<ReaderType>,
    val transactionType: TransactionType,
    val emvTransactionType: com.stripe.core.hardware.emv.TransactionType,
    val transactionAmount: Amount
) {
    /** Magnetic stripe, chip (contact) and contactless interfaces. */
    enum class ReaderType { MSR, ICC, NFC }

    enum class TransactionType { GOODS, REFUND }

    class Amount(val value: Long, val currency: Currency?)
}
