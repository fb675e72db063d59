// Stand-in for Stripe Terminal's com.stripe.core.bbpos.BBPOSDeviceController, the link to a BBPOS
// card reader (a device, not rebuilt here). This one is a simulated reader: once a transaction
// starts it waits a moment, takes a contactless tap of a simulated card, asks for the online
// authorisation with the transaction's TLV data, and ends the transaction with the issuer's answer.
// Events go to the listener on the handler's thread.
package com.stripe.core.bbpos

import android.os.Handler
import android.os.SystemClock
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bbpos.emv.CheckCardModeConverter
import com.stripe.core.hardware.ReaderConfiguration
import java.math.BigDecimal
import java.util.Hashtable

class BBPOSDeviceController(
    private val listener: BBPOSControllerListener,
    private val handler: Handler
) {
    private var connected = false
    private var waitingForCard = false
    /** TLV data of the transaction that waits for its online authorisation. */
    private var authorising: String? = null
    private val cardTap = Any()

    fun startSerial() {
        connected = true
    }

    fun disconnectSerial() {
        connected = false
    }

    fun connectBT(device: String) {
        connected = true
    }

    fun disconnectBT() {
        connected = false
    }

    /** The simulated reader has no information channel; the Terminal describes it. */
    fun getDeviceInfo() {}

    /** Only a mode that allows a tap can read the simulated contactless card. */
    fun startEmv(config: Hashtable<String, Any>) {
        val mode = config["checkCardMode"] as BBDeviceController.CheckCardMode
        authorising = null
        if (!connected ||
            ReaderConfiguration.ReaderType.NFC !in CheckCardModeConverter.toReaderConfiguration(mode)
        ) {
            listener.onReturnTransactionResult(BBDeviceController.TransactionResult.TERMINATED)
            return
        }
        listener.onWaitingForCard(mode)
        waitingForCard = true
        val tlv = transactionTlv(config)
        handler.postAtTime({
            waitingForCard = false
            authorising = tlv
            listener.onRequestOnlineProcess(tlv)
        }, cardTap, SystemClock.uptimeMillis() + CARD_TAP_DELAY_MS)
    }

    fun cancelCheckCard() {
        handler.removeCallbacksAndMessages(cardTap)
        listener.onReturnCancelCheckCardResult(waitingForCard)
        waitingForCard = false
    }

    /** tlv is the issuer's answer; its authorisation response code (tag 8A) "00" approves. */
    fun sendOnlineProcessResult(tlv: String) {
        val transaction = authorising ?: return
        authorising = null
        val approved = tlv.startsWith(APPROVED_RESPONSE)
        handler.post {
            listener.onReturnBatchData(transaction + tlv)
            listener.onReturnTransactionResult(
                if (approved) BBDeviceController.TransactionResult.APPROVED
                else BBDeviceController.TransactionResult.DECLINED
            )
        }
    }

    /** Amount (9F02), currency (5F2A), date (9A) and time (9F21) as EMV numeric fields. */
    private fun transactionTlv(config: Hashtable<String, Any>): String {
        val minorUnits = BigDecimal(config["amount"] as String)
            .movePointRight(config["currencyExponent"] as Int).toLong()
        val time = config["terminalTime"] as String
        return tlv("9F02", minorUnits.toString().padStart(12, '0')) +
            tlv("5F2A", (config["currencyCode"] as String).padStart(4, '0')) +
            tlv("9A", time.substring(0, 6)) +
            tlv("9F21", time.substring(6))
    }

    private fun tlv(tag: String, digits: String) = tag + "%02X".format(digits.length / 2) + digits

    companion object {
        const val APPROVED_RESPONSE = "8A023030"
        private const val CARD_TAP_DELAY_MS = 1000L
    }
}
